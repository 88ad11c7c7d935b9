/*
 * Covers the news list screens: News2Activity's site menu, columns, hotline and search;
 * NewsActivity's region filter and podcast link; GoodNewsActivity's two tabs; and
 * ChoiceNewsListActivity's refresh and load-more. app() starts the fake server and logs in before
 * each activity is built, and Net.rights sets which sites and classes the user may see. The column
 * strip is read through tabs(), and every wait uses Net.step because the pull-to-refresh view
 * keeps reposting itself.
 */
package com.ixrelor.nonferrous.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixrelor.nonferrous.Net;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.search.SearchAndOrderActivity;
import com.ixrelor.nonferrous.activity.web.WebviewNewViewActivity;
import com.ixrelor.nonferrous.model.SiteInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The news screens with pagers and pull-to-refresh lists (ultra-ptr reposts itself, so the clock is stepped). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewsScreensTest {

    /**
     * The strip's first child is a RadioGroup of column buttons; their texts are joined with
     * single spaces and trimmed, so three columns give "A B C" and an empty group gives "".
     */
    private static String tabs(View strip) {
        RadioGroup group = (RadioGroup) ((android.view.ViewGroup) strip).getChildAt(0);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            names.append(((RadioButton) group.getChildAt(i)).getText()).append(' ');
        }
        return names.toString().trim();
    }

    /**
     * Starts the server and logs in on every call, then returns the application as the intent
     * context.
     */
    private static Context app() {
        Net.server();
        Net.logIn(RuntimeEnvironment.getApplication());
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void news2ShowsTheSiteMenuColumnsHotlineAndSearch() throws Exception {
        // Two classes under site 21: the title shows the first class, and the menu offers one
        // radio button per class, so picking the second switches the title and reloads its
        // columns.
        Net.rights(app(), "{\"mobile\":[{\"site_id\":21,\"class_id\":11,\"class_name\":\"铜\",\"site_name\":\"铜铝站\"},"
                + "{\"site_id\":21,\"class_id\":12,\"class_name\":\"铝\",\"site_name\":\"铜铝站\"}],\"metal_siteid\":[]}");
        News2Activity activity = Robolectric.buildActivity(News2Activity.class,
                new Intent(app(), News2Activity.class).putExtra("title", "资讯")).setup().get();
        assertEquals("铜", ((TextView) activity.findViewById(R.id.titleTextView)).getText().toString());
        assertTrue(Net.step(() -> tabs(activity.tabStrip).equals("全部 铜市评论 铜厂动态")));

        activity.findViewById(R.id.titleTextLayout).performClick();
        assertTrue(activity.menuPopup.isShowing());
        assertEquals(2, activity.radioButtons.size());
        activity.radioButtons.get(1).performClick();
        assertEquals("铝", ((TextView) activity.findViewById(R.id.titleTextView)).getText().toString());
        assertTrue(Net.step(() -> tabs(activity.tabStrip).equals("全部 铝市评论")));

        // The hotline lives in the menu popup; clicking it starts a dial intent for the number it
        // shows.
        TextView hotline = (TextView) activity.menuPopup.getContentView().findViewById(R.id.contact_tel);
        assertEquals("全国统一服务热线: 400-000-0000", hotline.getText().toString());
        hotline.performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals("tel:400-000-0000", dial.getDataString());
        activity.findViewById(R.id.titleSearchImageView).performClick();
        assertEquals(SearchAndOrderActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void oneProductsColumnsFilterByRegionAndOpenThePodcast() throws Exception {
        // The product reaches NewsActivity as the currentProduct extra; its class id 11 is what
        // the podcast URL carries.
        SiteInfo copper = new SiteInfo();
        copper.setSiteId("21");
        copper.setClassId("11");
        copper.setClassName("铜");
        copper.setSiteName("铜");
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class,
                new Intent(app(), NewsActivity.class).putExtra("currentProduct", copper)).setup().get();
        assertEquals("铜", ((TextView) activity.findViewById(R.id.productNameTextView)).getText().toString());
        assertTrue(Net.step(() -> tabs(activity.tabStrip).equals("全部 铜市评论 铜厂动态")));

        RadioGroup group = (RadioGroup) activity.tabStrip.getChildAt(0);
        // Clicking the second column loads its regions into the grid; picking the third saves it
        // in selectedRegions under "301" and empties the grid.
        group.getChildAt(1).performClick();
        android.view.ViewGroup grid = (android.view.ViewGroup) activity.findViewById(R.id.regionsGridLayout);
        assertTrue(Net.step(() -> grid.getChildCount() == 3));
        assertEquals("华南", ((TextView) grid.getChildAt(2)).getText().toString());
        grid.getChildAt(2).performClick();
        assertEquals("华南", activity.selectedRegions.get("301"));
        assertEquals(0, grid.getChildCount());

        // The red point shows until the podcast list is opened, which hides it.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.videoRedPoint).getVisibility());
        activity.findViewById(R.id.videoImageView).performClick();
        Intent podcast = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewNewViewActivity.class.getName(), podcast.getComponent().getClassName());
        assertEquals("http://mapi.news.example/agri/1/podcastList?classid=11", podcast.getStringExtra("url"));
        assertEquals(View.GONE, activity.findViewById(R.id.videoRedPoint).getVisibility());
    }

    @Test
    public void goodNewsHasSteelAndNonferrousTabs() throws Exception {
        GoodNewsActivity activity = Robolectric.buildActivity(GoodNewsActivity.class,
                new Intent(app(), GoodNewsActivity.class).putExtra("title", "精选资讯")).setup().get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.id_tablayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("钢铁", tabs.getTabAt(0).getText().toString());
        assertEquals("有色", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        // The second tab's fragment gets its view only after it is selected, so the test steps
        // until it exists and then checks the "title" argument it was given.
        assertTrue(Net.step(() -> activity.categories[1].getView() != null));
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.id_viewpager)).getCurrentItem());
        assertEquals("有色", activity.categories[1].getArguments().getString("title"));
    }

    @Test
    public void choiceNewsRefreshesAndLoadsMore() throws Exception {
        ChoiceNewsListActivity activity = Robolectric.buildActivity(ChoiceNewsListActivity.class,
                new Intent(app(), ChoiceNewsListActivity.class)).setup().get();
        // The first page holds 20 rows; one load-more adds 5, making 25, and row 24, the 25th,
        // opens the detail screen with key 7024.
        assertTrue(Net.step(() -> activity.adapter.getCount() == 20));
        assertEquals("最新活动第1期", activity.newsList.get(0).getTitle());
        new ChoiceNewsLoadMoreListener(activity).onLoadMore(activity.loadMoreContainer);
        assertTrue(Net.step(() -> activity.newsList.size() == 25));
        assertEquals("最新活动第25期", activity.newsList.get(24).getTitle());
        activity.listView.performItemClick(null, 24, 24);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("7024", detail.getStringExtra("newsKey"));
    }
}
