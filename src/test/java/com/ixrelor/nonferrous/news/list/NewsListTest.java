/*
 * Robolectric tests for the news screen's column and price tabs, all sharing the fake server from
 * Net.server(). openNews grants the same rights to the app and to the server, then starts
 * News2Activity, and tabs reaches its pager adapter so tests can read titles and fragments. The
 * tests cover paging, pull refresh, opening an article with its neighbours, the right and login
 * gates, the error layouts, and cascading price filters. The first test appends rows to the
 * server's shared home news array, so a finally block trims it back for later tests.
 */
package com.ixrelor.nonferrous.news.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.ixrelor.nonferrous.activity.news.DetailActivityTest.page;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.ixrelor.nonferrous.Net;
import com.ixrelor.nonferrous.activity.news.News2Activity;

import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.login.LoginActivity;
import com.ixrelor.nonferrous.activity.news.DetailActivity;
import com.ixrelor.nonferrous.util.PrefsUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewsListTest {

    /**
     * The same rights JSON goes to the app through Net.rights and to the server's grant for user
     * 10001, so the tabs the screen builds and the server's answers agree.
     */
    static News2Activity openNews(String rights) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Net.logIn(context);
        Net.rights(context, rights);
        Net.server().grantPower("10001", new JSONObject(rights));
        return Robolectric.buildActivity(News2Activity.class,
                new Intent(context, News2Activity.class).putExtra("title", "资讯")).setup().get();
    }

    /**
     * The pager's adapter is cast to ChildPagerAdapter because tests need its getPageTitle and
     * getFragment.
     */
    static News2Activity.ChildPagerAdapter tabs(News2Activity news) {
        return (News2Activity.ChildPagerAdapter) ((android.support.v4.view.ViewPager) news.findViewById(
                com.ixrelor.nonferrous.R.id.childPager)).getAdapter();
    }

    /**
     * There is one mobile right, for site 3 and class 301, and the price, nms and metal lists are
     * empty, so only column tabs appear: "all" plus one column, which is the two tabs asserted
     * below.
     */
    static final String LEAD = "{\"mobile\":[{\"site_id\":3,\"class_id\":301,\"class_name\":\"铅\",\"site_name\":\"有色\"}],"
            + "\"price\":[],\"nms\":[],\"metal_siteid\":[]}";

    @Test
    public void columnListRefreshesLoadsMoreAndGatesOpening() throws Exception {
        // The array is live server data shared with other tests, so its length is kept for the
        // cleanup in finally.
        JSONArray news = Net.server().data("home").getJSONArray("news");
        int stored = news.length();
        try {
            // The 16 rows have newskey 8000 down to 7985 and pubtime stepping back 600 each, so
            // they list after the existing row. The existing row plus these 16 make the 17 rows
            // below: 15 on the first page and 2 on the next, ending with row 15.
            for (int i = 0; i < 16; i++) {
                news.put(new JSONObject().put("newskey", 8000 - i).put("title", "铅市快讯" + i).put("sccid", 30021)
                        .put("class_id", 301).put("site_id", 3).put("pubtime", 1797200000 - i * 600));
            }
            News2Activity activity = openNews(LEAD);
            News2Activity.ChildPagerAdapter tabs = tabs(activity);
            // Tabs come from a column list request, so the test waits for the adapter to reach two
            // pages before reading titles.
            assertTrue(Net.step(() -> tabs.getCount() == 2));
            assertEquals("全部", tabs.getPageTitle(0));
            assertEquals("铅市日评", tabs.getPageTitle(1));
            NewsListFragment2 all = (NewsListFragment2) tabs.getFragment(0);
            assertTrue(Net.step(() -> all.newsItems.size() == 15));
            assertEquals("https", Net.server().scheme("/nm/2/info/columnlist"));
            assertEquals("https", Net.server().scheme("/nm/2/info/infolist"));
            assertEquals("铅锭现货成交平淡", all.newsItems.get(0).getTitle());

            // The adapter's last position is the footer, not a news row, and clicking it requests
            // the next page.
            android.widget.ListAdapter list = all.listView.getAdapter();
            list.getView(list.getCount() - 1, null, all.listView).performClick();
            assertTrue(Net.step(() -> all.newsItems.size() == 17));
            assertEquals("铅市快讯15", all.newsItems.get(16).getTitle());

            // A larger newskey and a later pubtime than every other row put this item first after
            // the refresh.
            news.put(new JSONObject().put("newskey", 8030).put("title", "铅价午后走强").put("sccid", 30021)
                    .put("class_id", 301).put("site_id", 3).put("pubtime", 1797340000));
            new PullRefreshHandler2(all).onRefreshBegin(all.refreshLayout); // what a pull on the list calls
            assertTrue(Net.step(() -> "铅价午后走强".equals(all.newsItems.get(0).getTitle())));

            // Tapping row 0 starts DetailActivity with the row's key and type "2", and marks the
            // row read (status 1).
            all.listView.performItemClick(null, 0, 0);
            Intent detail = shadowOf(activity).getNextStartedActivity();
            assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("8030", detail.getStringExtra("newsKey"));
            assertEquals("2", detail.getStringExtra("type"));
            assertEquals(1, all.newsItems.get(0).getReadStatus());
            // the article opens with its neighbours in its list (site 3's class 301): the older one's next is this one
            Net.settle();
            DetailActivity article = Robolectric.buildActivity(DetailActivity.class, detail).setup().get();
            // The newest item has no next entry, and its previous entry is the row that led the
            // list before the refresh.
            assertTrue(Net.until(() -> page(article).contains("上一条：铅锭现货成交平淡") && page(article).contains("下一条：无")));
            // Moving to the previous article shifts both neighbours: the older row added above
            // becomes previous, and the refreshed item becomes next.
            article.reloadPreNews();
            assertTrue(Net.until(() -> page(article).contains("上一条：铅市快讯0") && page(article).contains("下一条：铅价午后走强")));
            article.reloadNextNews();
            assertTrue(Net.until(() -> page(article).contains("<p>铅价午后走强。</p>")));
            // without the list's right, the article is refused with the code that offers the account manager
            Net.server().grantPower("10001", new JSONObject("{\"mobile\":[]}"));
            // Dialogs from earlier steps are cleared, so the latest dialog can only come from this
            // second launch.
            ShadowAlertDialog.reset();
            Robolectric.buildActivity(DetailActivity.class, detail).setup();
            assertTrue(Net.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
            assertEquals("您尚未开通该栏目，请联系客户经理：400-000-0000（王经理）",
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

            // With the stored user id blanked, a row tap starts LoginActivity instead of the
            // article.
            PrefsUtils.putString2(activity, "USER_PRIVATE_DATA", "USER_ID_KEY", "");
            all.listView.performItemClick(null, 1, 0);
            assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // The cleanup always removes at index stored, which drops the appended rows one by one
            // until the original length is back.
            while (news.length() > stored) {
                news.remove(stored);
            }
        }
    }

    /**
     * Tests that the column list shows "no content" once the right is revoked, and shows the
     * offline message when the network is gone.
     */
    @Test
    public void columnListWithoutRightOrNetworkShowsItsErrorLayout() throws Exception {
        News2Activity activity = openNews(LEAD);
        // The grant is revoked after setup, yet the assertion below still expects both tabs; only
        // the list's own request meets the empty grant.
        Net.server().grantPower("10001", new JSONObject("{\"mobile\":[]}"));
        News2Activity.ChildPagerAdapter tabs = tabs(activity);
        assertTrue(Net.step(() -> tabs.getCount() == 2));
        NewsListFragment2 all = (NewsListFragment2) tabs.getFragment(0);
        assertTrue(Net.step(() -> all.rootView.findViewById(R.id.error_layout) != null));
        assertEquals("无相关内容展示", ((TextView) all.rootView.findViewById(R.id.error_layout)
                .findViewById(R.id.detailTextView)).getText().toString());

        // A null active network makes the refresh show the offline text in errorContainer, a
        // different view from the error_layout above.
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        new PullRefreshHandler2(all).onRefreshBegin(all.refreshLayout);
        View error = all.rootView.findViewById(R.id.errorContainer);
        assertTrue(Net.step(() -> error.getVisibility() == View.VISIBLE));
        assertEquals("没有连接网络", ((TextView) error.findViewById(R.id.detailTextView)).getText().toString());
    }

    /**
     * Each filter dialog shows its choices in list_select inside the most recent dialog.
     */
    private static android.widget.ListView dialogList() {
        return (android.widget.ListView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.list_select);
    }

    /**
     * Tests the price tabs: the product and market filters narrow the rows in turn, tapping a row
     * opens its URL, the read mark survives a reload, and the date filter and the second price tab
     * load their own data.
     */
    @Test
    public void priceListCascadesItsFiltersAndOpensARow() throws Exception {
        // The price right [1] with metal site "21" adds two price tabs in front of the copper
        // column, which gives the four pages checked below.
        News2Activity activity = openNews("{\"mobile\":[{\"site_id\":21,\"class_id\":201,\"class_name\":\"铜\","
                + "\"site_name\":\"有色\"}],\"price\":[1],\"nms\":[],\"metal_siteid\":[\"21\"]}");
        News2Activity.ChildPagerAdapter tabs = tabs(activity);
        assertTrue(Net.step(() -> tabs.getCount() == 4));
        assertEquals("现货价|出厂价|铜市早报", tabs.getPageTitle(0) + "|" + tabs.getPageTitle(1) + "|" + tabs.getPageTitle(2));
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) activity.findViewById(R.id.childPager);
        // The pager opens on index 2, the column tab, so the price fragment only exists and loads
        // once page 0 is selected.
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertTrue(Net.step(() -> tabs.getFragment(0) != null && ((PriceNewsListFragment) tabs.getFragment(0)).items.size() == 4));
        PriceNewsListFragment spot = (PriceNewsListFragment) tabs.getFragment(0);
        assertEquals("1#电解铜", ((TextView) spot.rootView2.findViewById(R.id.nameTv1)).getText().toString());
        assertEquals("2026/12/15", spot.dateText.getText().toString());

        spot.rootView2.findViewById(R.id.productLayout).performClick();
        android.widget.ListView products = dialogList();
        assertEquals(3, products.getCount());
        // Picking product index 1 sets its label and reloads, which cuts the rows from 4 to 3.
        products.performItemClick(null, 1, 0);
        assertEquals("电解铜", spot.productText.getText().toString());
        assertTrue(Net.step(() -> spot.items.size() == 3));

        spot.rootView2.findViewById(R.id.marketLayout).performClick();
        android.widget.ListView markets = dialogList();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < markets.getCount(); i++) {
            names.append(((com.ixrelor.nonferrous.model.FilterItem) markets.getItemAtPosition(i)).getName()).append(' ');
        }
        assertEquals("全部 广州 杭州 上海 ", names.toString());
        // Index 2 of the listed names is the third market; choosing it leaves one row.
        markets.performItemClick(null, 2, 0);
        assertEquals("杭州", spot.marketText.getText().toString());
        assertTrue(Net.step(() -> spot.items.size() == 1));

        spot.listView.performItemClick(null, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://home.example/price/504", detail.getStringExtra("url"));
        assertEquals(1, spot.items.get(0).getReadStatus());
        // Choosing the same market again reloads the list, yet the row keeps read status 1, and
        // the dialog field is cleared after the pick.
        spot.rootView2.findViewById(R.id.marketLayout).performClick();
        dialogList().performItemClick(null, 2, 0);
        assertTrue(Net.step(() -> spot.items.size() == 1 && spot.items.get(0).getReadStatus() == 1 && spot.marketDialog == null));

        spot.rootView2.findViewById(R.id.dateLayout).performClick();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so 11 shows as 12 in the label. This earlier day
        // has no rows, so the list empties and the error container appears.
        picker.updateDate(2026, 11, 14);
        picker.getButton(android.app.DatePickerDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Net.step(() -> "2026/12/14".equals(spot.dateText.getText().toString()) && spot.items.isEmpty()
                && spot.rootView2.findViewById(R.id.errorContainer).getVisibility() == View.VISIBLE));

        // The factory price tab loads only when it is selected, and it returns one row.
        pager.setCurrentItem(1);
        assertTrue(Net.step(() -> tabs.getFragment(1) != null && ((PriceNewsListFragment) tabs.getFragment(1)).items.size() == 1));
        assertEquals("69000", ((PriceNewsListFragment) tabs.getFragment(1)).items.get(0).getPrice());
    }
}
