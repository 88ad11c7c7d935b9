package com.ixrelor.nonferrous.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.ixrelor.nonferrous.Net;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTest {

    static HomeFragment home(FragmentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no home tab");
    }

    @Test
    public void dashboardShowsServerData() throws Exception {
        FragmentActivity main = (FragmentActivity) StartApp.launch();
        HomeFragment home = home(main);
        Net.until(() -> home.slideViews.size() == 3 && home.expandableAdapter.getGroupCount() > 0);
        System.out.println("slides " + home.slideViews.size() + " index " + home.indexAdapter + " groups " + home.groupKeys + " items " + home.groupedItems);
    }
}
