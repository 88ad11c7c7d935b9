/*
 * Robolectric check that StartApp.launch ends on MainActivity, whose master pager has four pages
 * and four tab views with fixed labels, each selecting its own page when clicked.
 */
package com.ixrelor.nonferrous;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    @Test
    public void splashOpensMainActivityWithItsFourTabs() throws Exception {
        Activity main = StartApp.launch();
        assertTrue(main instanceof MainActivity);
        ViewPager pager = (ViewPager) main.findViewById(R.id.masterViewPager);
        assertEquals(4, pager.getAdapter().getCount());
        int[] tabs = {R.id.homeTab, R.id.collectTab, R.id.exploreTab, R.id.accountTab};
        String[] names = {"首页", "收藏", "发现", "我的"};
        // Walks the tabs from last to first, so the home tab is clicked last, after the pager has
        // moved off page 0. Each click after the first moves to a different page.
        for (int i = tabs.length - 1; i >= 0; i--) {
            TextView tab = (TextView) main.findViewById(tabs[i]);
            assertEquals(names[i], tab.getText().toString());
            tab.performClick();
            // The tab's index in the array must equal the page it selects.
            assertEquals(i, pager.getCurrentItem());
        }
    }
}
