/*
 * Robolectric tests of the points screens run against the fake server behind Net, and each test
 * starts logged in through the @Before method. The detail test swaps the server's record list
 * under key 10001 to check date grouping, paging by ten and the empty state. It puts the stored
 * list back in a finally block because that data outlives the test. The mall tests open the gift
 * grid and the gift and exchange-record screens, and check that an expired or empty access token
 * ends at the login screen. Asynchronous results are awaited with Net.step or Net.until, whose
 * result is asserted true.
 */
package com.meltalia.integral.mymodule.app2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrelor.nonferrous.MainActivity;
import com.ixrelor.nonferrous.Net;
import com.ixrelor.nonferrous.activity.login.LoginActivity;
import com.ixrelor.nonferrous.util.PrefsUtils;
import com.meltalia.integral.mymodule.app2.activity.IntegralDetailActivity;
import com.meltalia.integral.mymodule.app2.activity.IntegralMainActivity;
import com.meltalia.integral.mymodule.app2.activity.IntegralParadActivity;
import com.meltalia.integral.mymodule.app2.exchange.ExchangeObjectActivity;
import com.meltalia.integral.mymodule.app2.exchange.ExchangeObjectResultActivity;
import com.meltalia.integral.mymodule.app2.exchange.ExchangeRecordActivity;
import com.meltalia.integral.mymodule.app2.util.Constants;

import in.srain.cube.views.loadmore.LoadMoreContainerBase;
import in.srain.cube.views.ptr.PtrFrameLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PointsMallTest {

    private Context app;

    @Before
    public void logIn() {
        app = RuntimeEnvironment.getApplication();
        Net.server();
        Net.logIn(app);
    }

    /**
     * Builds a fresh view, since no recycled view is passed, for the first adapter position after
     * the header rows. The mall grid has a single header, so that is position 1, the first row of
     * gifts.
     */
    private static View firstRow(ListView grid) {
        return grid.getAdapter().getView(grid.getHeaderViewsCount(), null, grid);
    }

    /**
     * Totals the child rows over all groups, which is every record the detail list shows; the
     * total is 0 when the adapter has no groups.
     */
    private static int children(ExpandableListView list) {
        int count = 0;
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            count += list.getExpandableListAdapter().getChildrenCount(i);
        }
        return count;
    }

    /**
     * Builds the child view at the given group and child and returns the text of its textView2,
     * which holds the signed score the list shows.
     */
    private static String score(ExpandableListView list, int group, int child) {
        View row = list.getExpandableListAdapter().getChildView(group, child, false, null, list);
        return ((TextView) row.findViewById(R.id.textView2)).getText().toString();
    }

    @Test
    public void detailPagesByDateAndAnEmptyDetailOpensTheRules() throws Exception {
        JSONObject details = Net.server().data("points").getJSONObject("details");
        JSONArray own = details.getJSONArray("10001");
        JSONArray many = new JSONArray();
        // Builds twelve records with ids 1 to 12. The first six share one date and the other six a
        // later one, so they form two date groups.
        for (int id = 1; id <= 12; id++) {
            many.put(new JSONObject().put("id", id).put("date", id <= 6 ? "2026-12-01" : "2026-12-02")
                    .put("score", "10").put("msg", "分享资讯"));
        }
        // the stored records first (a gain is sent without its sign): the detail shows -100, +20 and +200
        details.put("10001", new JSONArray().put(own.get(0)).put(own.get(1)).put(own.get(2)));
        // The finally block puts the original list back, since the server data stays shared with
        // the other tests.
        try {
            final ExpandableListView stored = (ExpandableListView) Robolectric.buildActivity(IntegralDetailActivity.class,
                    new Intent(app, IntegralDetailActivity.class)).setup().get().findViewById(R.id.expandableListView);
            assertTrue(Net.step(() -> children(stored) == 3));
            assertEquals("-100", score(stored, 0, 0));
            assertEquals("+20", score(stored, 0, 1));
            assertEquals("+200", score(stored, 1, 0));

            Net.settle();
            details.put("10001", many);
            IntegralDetailActivity detail = Robolectric.buildActivity(IntegralDetailActivity.class,
                    new Intent(app, IntegralDetailActivity.class)).setup().get();
            final ExpandableListView list = (ExpandableListView) detail.findViewById(R.id.expandableListView);
            // Only the first page arrives: ten of the twelve records, spanning both dates, hence
            // two groups.
            assertTrue(Net.step(() -> children(list) == 10));
            assertEquals(2, list.getExpandableListAdapter().getGroupCount());
            // mFooterView is a private field of LoadMoreContainerBase, so reflection reaches the
            // load-more footer and clicks it to ask for the next page.
            Field footer = LoadMoreContainerBase.class.getDeclaredField("mFooterView");
            footer.setAccessible(true);
            ((View) footer.get(detail.findViewById(R.id.loadMoreListViewContainer))).performClick();
            // The second page adds the last two records. Both carry the later date, so they join
            // the existing second group and the group count stays at 2.
            assertTrue(Net.step(() -> children(list) == 12));
            assertEquals(2, list.getExpandableListAdapter().getGroupCount());

            Net.settle();
            details.put("10001", new JSONArray());
            final IntegralDetailActivity empty = Robolectric.buildActivity(IntegralDetailActivity.class,
                    new Intent(app, IntegralDetailActivity.class)).setup().get();
            assertTrue(Net.step(() -> ((TextView) empty.findViewById(R.id.detailTextView)).getText().toString().startsWith("您还没有积分")));
            // Tapping the empty state is expected to open ScoreRuleActivity with
            // Constants.HOME_URL as its url extra.
            empty.findViewById(R.id.errorContainer).performClick();
            Intent rules = shadowOf(empty).getNextStartedActivity();
            assertEquals(ScoreRuleActivity.class.getName(), rules.getComponent().getClassName());
            assertEquals(Constants.HOME_URL, rules.getStringExtra("url"));
        } finally {
            details.put("10001", own);
        }
    }

    @Test
    public void mallShowsGiftsTwoPerRowAndOpensTheRecords() throws Exception {
        IntegralParadActivity mall = Robolectric.buildActivity(IntegralParadActivity.class,
                new Intent(app, IntegralParadActivity.class)).setup().get();
        final ListView grid = (ListView) mall.findViewById(R.id.newsListView);
        // Waits until the adapter holds more than its header and footer rows, meaning at least one
        // row of gifts has been loaded.
        assertTrue(Net.step(() -> grid.getAdapter().getCount() > grid.getHeaderViewsCount() + grid.getFooterViewsCount()));
        assertEquals(1, grid.getHeaderViewsCount());
        // Each grid row carries two gifts, a left one and a right one; tapping the left one opens
        // the gift screen with its id.
        View row = firstRow(grid);
        assertEquals("保温杯", ((TextView) row.findViewById(R.id.leftTitleTV)).getText().toString());
        assertEquals("话费充值卡", ((TextView) row.findViewById(R.id.rightTitleTV)).getText().toString());
        row.findViewById(R.id.leftLL).performClick();
        Intent gift = shadowOf(mall).getNextStartedActivity();
        assertEquals(ExchangeObjectActivity.class.getName(), gift.getComponent().getClassName());
        assertEquals("1", gift.getStringExtra("giftId"));

        Net.settle();
        mall.findViewById(R.id.exchangeRecordLL).performClick();
        assertEquals(ExchangeRecordActivity.class.getName(), shadowOf(mall).getNextStartedActivity().getComponent().getClassName());
        ExchangeRecordActivity records = Robolectric.buildActivity(ExchangeRecordActivity.class,
                new Intent(app, ExchangeRecordActivity.class)).setup().get();
        final ListView list = (ListView) records.findViewById(R.id.pull_to_refresh_listview);
        // The adapter may still be null before the records arrive, hence the check before
        // counting.
        assertTrue(Net.step(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getFooterViewsCount()));
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        assertEquals(ExchangeObjectResultActivity.class.getName(), shadowOf(records).getNextStartedActivity().getComponent().getClassName());

        // a refresh answered with a non-zero code (an expired session) still ends the refresh
        PrefsUtils.putString2(app, "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", "expired");
        final PtrFrameLayout refresh = (PtrFrameLayout) records.findViewById(R.id.pullRefreshContainer);
        Net.settle();
        // autoRefresh sends a request with the expired token. The test expects the session dialog
        // to show and then the refresh to stop.
        refresh.autoRefresh();
        assertTrue(Net.step(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(Net.step(() -> !refresh.isRefreshing()));
    }

    @Test
    public void loggedOutGiftTapAndExpiredSessionOpenLogin() throws Exception {
        // MainActivity is built first because the login screen is looked for in its
        // started-activity list, which the test treats as the app-wide one.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The token is made invalid before the points home is created, so its first request is
        // answered as an expired session.
        PrefsUtils.putString2(app, "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", "expired");
        IntegralMainActivity points = Robolectric.buildActivity(IntegralMainActivity.class,
                new Intent(app, IntegralMainActivity.class)).setup().get();
        assertTrue(Net.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.rightTextView).performClick();
        assertTrue(Net.until(() -> shadowOf(main).peekNextStartedActivity() != null));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(points.isFinishing());

        Net.settle();
        Net.logIn(app);
        IntegralParadActivity mall = Robolectric.buildActivity(IntegralParadActivity.class,
                new Intent(app, IntegralParadActivity.class)).setup().get();
        final ListView grid = (ListView) mall.findViewById(R.id.newsListView);
        assertTrue(Net.step(() -> grid.getAdapter().getCount() > grid.getHeaderViewsCount() + grid.getFooterViewsCount()));
        // The second phase logs in again, then empties the token just before the tap, so the tap
        // itself must detect the missing login.
        PrefsUtils.putString2(app, "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", "");
        firstRow(grid).findViewById(R.id.leftLL).performClick();
        assertTrue(Net.step(() -> shadowOf(main).peekNextStartedActivity() != null));
        // the one screen started is the login (the started-activity list is the app's, not the screen's)
        assertEquals(LoginActivity.class.getName(), shadowOf(mall).getNextStartedActivity().getComponent().getClassName());
        // No second intent was recorded, so the gift screen was not started alongside the login.
        assertEquals(null, shadowOf(mall).getNextStartedActivity());
    }
}
