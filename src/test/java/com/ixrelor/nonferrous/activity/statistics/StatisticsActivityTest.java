/*
 * Opens the statistics screen and the industry-overview screen with the intents their home tiles
 * send. Statistics builds one radio tab per column it gets from the server and a pager of the same
 * size. Choosing another source in the title popup rebuilds both tabs and pager and sends the
 * pager back to its first page. The overview screen has a fixed pair of pages: news by date and
 * macro prices.
 */
package com.ixrelor.nonferrous.activity.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixrelor.nonferrous.Net;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.macro.MacroLettersActivity;
import com.ixrelor.nonferrous.newsfeed.MacroPriceFragment;
import com.ixrelor.nonferrous.newsfeed.NewsByDateFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Statistics (数据统计) and industry overview (行业速览), both opened from their home tiles' intents. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StatisticsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Joins the radio texts with single spaces; the trim drops the trailing space.
     */
    private String tabs(StatisticsActivity activity) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < activity.navigationGroup.getChildCount(); i++) {
            names.append(((RadioButton) activity.navigationGroup.getChildAt(i)).getText()).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void titlePopupSwitchesSteelAndNonferrousColumns() throws Exception {
        Net.server();
        StatisticsActivity activity = Robolectric.buildActivity(StatisticsActivity.class,
                new Intent(app, StatisticsActivity.class).putExtra("title", "数据统计")).setup().get();
        // 数据统计 gets three tabs: 全部 plus two columns.
        assertTrue(Net.step(() -> activity.navigationGroup.getChildCount() == 3));
        assertEquals("全部 粗钢产量 钢材进出口", tabs(activity));
        assertEquals(3, activity.viewPager.getAdapter().getCount());
        ((RadioButton) activity.navigationGroup.getChildAt(2)).setChecked(true);
        assertEquals(2, activity.viewPager.getCurrentItem());

        activity.findViewById(R.id.titleTextView).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ListView menu = (ListView) popup.getContentView().findViewById(R.id.menuList);
        // Menu row 1 switches the source, so the tabs are rebuilt as four and the pager goes back
        // to 0.
        menu.performItemClick(null, 1, 1);
        assertEquals("有色金属网", ((TextView) activity.findViewById(R.id.titleTextView)).getText().toString());
        assertTrue(Net.step(() -> activity.navigationGroup.getChildCount() == 4));
        assertEquals("全部 电解铝产量 有色进出口 有色库存", tabs(activity));
        assertEquals(0, activity.viewPager.getCurrentItem());
    }

    @Test
    public void industryOverviewHasLettersAndMacroTabs() throws Exception {
        Net.server();
        MacroLettersActivity activity = Robolectric.buildActivity(MacroLettersActivity.class,
                new Intent(app, MacroLettersActivity.class).putExtra("title", "行业速览")).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.currentViewPager);
        // The condition is already true and the result is not asserted; the call only runs
        // Net.step once before the pager is inspected.
        Net.step(() -> true);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("快讯", pager.getAdapter().getPageTitle(0).toString());
        assertTrue(((MacroLettersActivity.TabPagerAdapter) pager.getAdapter()).getItem(0) instanceof NewsByDateFragment);
        assertEquals("宏观", pager.getAdapter().getPageTitle(1).toString());
        assertTrue(((MacroLettersActivity.TabPagerAdapter) pager.getAdapter()).getItem(1) instanceof MacroPriceFragment);
        pager.setCurrentItem(1);
        Net.step(() -> true);
        // Showing page 1 leaves at least both pages' fragments in the manager.
        assertTrue(activity.getSupportFragmentManager().getFragments().size() >= 2);
    }
}
