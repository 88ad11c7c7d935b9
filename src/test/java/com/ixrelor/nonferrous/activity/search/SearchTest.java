/*
 * Drives the search-and-order screen against the test server from Net: hot words, recent words,
 * paged news results, paid results and the product basket. setUp logs in and seeds two preference
 * lists before each test, and open() returns only once four hot words are in the grid. Every test
 * therefore starts from the same five recent words and an empty basket. Tests click views, wait
 * through Net.step for state the server drives, and then check toasts, dialogs, started intents
 * and saved preferences.
 */
package com.ixrelor.nonferrous.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.ixrelor.nonferrous.FoundSteps;
import com.ixrelor.nonferrous.Net;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.util.PrefsUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchTest {

    /**
     * Application context used for preference reads and writes and for building intents.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Net.server();
        Net.logIn(context);
        // Five recent words, stored comma-separated. The grid shows them last first, so 锡 heads
        // it. After a search for 铜 the grid holds 铜,锡,镍,库存,锌: 铜 goes in front and 铝 drops off to
        // keep five.
        PrefsUtils.putString2(context, "RECENT_PRODUCT_DATA", "RECENT_PRODUCT_LIST", "铝,锌,库存,镍,锡");
        // An empty product history, so the basket badge starts from nothing.
        PrefsUtils.putString2(context, "PRODUCT_HISTORY_DATA", "PRODUCT_HISTORY_LIST", "");
    }

    /** Opens the screen with the intent HomeFragment builds, once the hot words are in. */
    private SearchAndOrderActivity open() throws Exception {
        SearchAndOrderActivity activity = Robolectric.buildActivity(SearchAndOrderActivity.class,
                new Intent(context, SearchAndOrderActivity.class)).setup().get();
        // Returning before the grid has four children would let a test click hot-word views that
        // are not built yet.
        assertTrue(Net.step(() -> activity.hotWordGrid.getChildCount() == 4));
        return activity;
    }

    /**
     * Casts child i to TextView, so a grid child of any other type throws ClassCastException.
     */
    private static String text(android.view.ViewGroup grid, int i) {
        return ((TextView) grid.getChildAt(i)).getText().toString();
    }

    @Test
    public void hotWordSearchPagesRefreshesAndKeepsFiveRecentWords() throws Exception {
        SearchAndOrderActivity activity = open();
        assertEquals("铜", text(activity.hotWordGrid, 0));
        android.view.ViewGroup recent = (android.view.ViewGroup) activity.findViewById(R.id.recentGrid);
        assertEquals("锡", text(recent, 0));

        // With the field still empty, the search button only toasts and sends no request.
        activity.findViewById(R.id.orderLayout).performClick();
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());

        activity.hotWordGrid.getChildAt(0).performClick();
        // A hot-word search fills the first page with ten results and pushes the word onto the
        // recent list.
        assertTrue(Net.step(() -> activity.newsItems.size() == 10));
        assertEquals(5, recent.getChildCount());
        assertEquals("铜", text(recent, 0));
        assertEquals("锌", text(recent, 4));
        assertEquals("电解铜", text(activity.aboutProductGrid, 0));
        // Position 1 is news 5001 here; the detail intent carries both news_id and power as
        // strings.
        activity.newsListView.performItemClick(null, 1, 0);
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("5001", article.getStringExtra("news_id"));
        assertEquals("2", article.getStringExtra("power"));
        activity.newsListView.performItemClick(null, 2, 0); // a paid result (5002) without the right
        assertEquals("您尚未开通权限,开通请致电您的客户经理:400-000-0000(王经理)",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The right is granted only on the server, so the open list keeps the old state until it
        // reloads.
        Net.server().grantPower("10001", new JSONObject("{\"nms\":[\"铜\"]}"));

        // Scrolling to the last row loads page two, which adds two rows to the ten.
        activity.newsListView.smoothScrollToPosition(activity.newsListView.getCount() - 1);
        assertTrue(Net.step(() -> activity.newsItems.size() == 12));
        assertEquals(2, activity.pageNumber);

        // A pull-to-refresh reloads page one: ten rows again and pageNumber reset to 1. The
        // reloaded rows reflect the new right, so 5002 now opens with power "1".
        activity.pullRefreshLayout.autoRefresh();
        assertTrue(Net.step(() -> activity.newsItems.size() == 10 && activity.pageNumber == 1));
        activity.newsListView.performItemClick(null, 2, 0); // the granted right opens it
        Intent paid = shadowOf(activity).getNextStartedActivity();
        assertEquals("5002", paid.getStringExtra("news_id"));
        assertEquals("1", paid.getStringExtra("power"));
    }

    /** A tap on the search field: it takes the focus, then its click listener runs. */
    private static void tap(SearchAndOrderActivity activity) {
        // The focus comes before the click, as on a device, where the listener sees an already
        // focused field.
        activity.searchEdit.requestFocus();
        activity.searchEdit.performClick();
    }

    @Test
    public void hotWordAfterReturningToTheSearchFieldShowsItsRows() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // as a device is: a cleared focus goes nowhere
        SearchAndOrderActivity activity = open();
        tap(activity);
        activity.searchEdit.setText("库存");
        activity.findViewById(R.id.orderLayout).performClick();
        assertTrue(Net.step(() -> activity.newsItems.size() == 2));
        // Tapping the field again after a search shows the hot-word panel and leaves no view
        // focused.
        tap(activity);
        assertEquals(View.VISIBLE, activity.hotScrollView.getVisibility());
        assertNull(activity.getWindow().getCurrentFocus());
        // A hot word puts its text into the field and searches it, replacing the two 库存 results
        // with ten.
        activity.hotWordGrid.getChildAt(0).performClick();
        assertTrue(Net.step(() -> activity.newsItems.size() == 10));
        assertEquals("铜", activity.searchEdit.getText().toString());
    }

    @Test
    public void recommendedProductsGoIntoTheBasketUpToFive() throws Exception {
        SearchAndOrderActivity activity = open();
        activity.searchEdit.setText("铜");
        activity.findViewById(R.id.orderLayout).performClick();
        assertTrue(Net.step(() -> activity.aboutProductGrid.getChildCount() == 4));
        activity.aboutProductGrid.getChildAt(0).performClick();
        activity.aboutProductGrid.getChildAt(1).performClick();
        // The badge counts the products picked in this session.
        assertEquals("2", activity.orderBadge.getText().toString());
        // Each pick is stored as "chain--product".
        assertEquals("[铜产业链--电解铜, 铜产业链--铜精矿]", activity.searchHistory.toString());
        // Picking the same product again is refused with a toast, and the list is unchanged.
        activity.aboutProductGrid.getChildAt(1).performClick();
        assertEquals("该产品已选择", ShadowToast.getTextOfLatestToast());

        // Leaving the screen saves the basket as one comma-joined string, with no spaces.
        activity.findViewById(R.id.backImage).performClick();
        assertEquals("铜产业链--电解铜,铜产业链--铜精矿",
                PrefsUtils.getString2(context, "PRODUCT_HISTORY_DATA", "PRODUCT_HISTORY_LIST", ""));

        // A stored basket of five already fills the limit.
        PrefsUtils.putString2(context, "PRODUCT_HISTORY_DATA", "PRODUCT_HISTORY_LIST",
                "铝产业链--电解铝,铝产业链--氧化铝,铝产业链--铝棒,锌产业链--锌锭,锌产业链--锌精矿");
        SearchAndOrderActivity full = open();
        full.searchEdit.setText("铜");
        full.findViewById(R.id.orderLayout).performClick();
        assertTrue(Net.step(() -> full.aboutProductGrid.getChildCount() == 4));
        // The badge reads the stored history when the screen opens.
        assertEquals("5", full.orderBadge.getText().toString());
        full.aboutProductGrid.getChildAt(0).performClick();
        // A sixth pick is refused with a dialog and the history stays at five.
        assertEquals("订阅产品超过五个,提交订阅后添加",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(5, full.searchHistory.size());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        full.findViewById(R.id.orderLayout).performClick();
        FoundSteps.slide(full.drawerLayout);
        // Committing submits the basket and empties it. The server's list for user 10001 then ends
        // with 锌精矿, the last seeded product, stored without its "锌产业链--" part.
        full.commitTextView.performClick();
        assertTrue(Net.step(() -> full.searchHistory.isEmpty()));
        org.json.JSONArray mine = Net.server().data("found").getJSONObject("subscriptions").getJSONArray("10001");
        assertEquals("锌精矿", mine.getString(mine.length() - 1));
        // An empty basket hides the badge.
        assertEquals(View.GONE, full.orderBadge.getVisibility());
    }
}
