/*
 * Tests the account screens that list what a user may read: PersonalActivity with its news, price
 * and info lists, PushNewsListActivity and PublicNewsListActivity, all fed by the stub server
 * through Net. Each test is logged in by logIn, and the rights handed to grantPower decide which
 * classes appear. count and rows read a list back: count leaves out header and footer views, and
 * rows joins each row's title with semicolons so a whole list is compared in one string. Replies
 * are awaited with Net.until or Net.step before anything is read.
 */
package com.ixrelor.nonferrous.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrelor.nonferrous.Net;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.account.PersonalActivity;
import com.ixrelor.nonferrous.activity.account.PublicNewsListActivity;
import com.ixrelor.nonferrous.activity.account.PushNewsListActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SubscriptionListsTest {

    /**
     * Granted classes in four groups. nms and price hold one class each; mobile and metal_siteid
     * are empty. The empty mobile array is the only "[]" followed by ,"metal", which is what the
     * replace in mySubscriptionsListTheGrantedClasses relies on.
     */
    private static final String RIGHTS = "{\"nms\":[{\"class_id\":\"11\",\"class_name\":\"铜资讯\"}],"
            + "\"price\":[{\"class_id\":\"21\",\"class_name\":\"铜价格\"}],\"mobile\":[],\"metal_siteid\":[]}";

    @Before
    public void logIn() throws Exception {
        // The users data is touched before logging in; the returned object is not used.
        Net.server().data("users");
        Net.logIn(RuntimeEnvironment.getApplication());
    }

    /** The list's own rows (the load-more footer left out). */
    static int count(ListView list) {
        // Example: an adapter count of 3 with one load-more footer and no header gives 2 rows.
        return list.getAdapter().getCount() - list.getFooterViewsCount() - list.getHeaderViewsCount();
    }

    static String rows(ListView list) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < count(list); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView title = (TextView) row.findViewById(R.id.titleTextView);
            // Class rows carry classname1TextView instead of titleTextView, so the same reader
            // serves both kinds of list.
            if (title == null) {
                title = (TextView) row.findViewById(R.id.classname1TextView);
            }
            titles.append(title.getText()).append(';');
        }
        return titles.toString();
    }

    @Test
    public void mySubscriptionsListTheGrantedClasses() throws Exception {
        Net.server().grantPower("10001", new JSONObject(RIGHTS));
        Activity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        ListView news = (ListView) personal.findViewById(R.id.newsListView);
        assertTrue(Net.until(() -> news.getAdapter() != null && news.getAdapter().getCount() == 1));
        assertEquals("铜资讯;铜价格;", rows(news) + rows((ListView) personal.findViewById(R.id.priceListView)));
        // The info hint stays visible while the granted mobile group is empty.
        assertEquals(android.view.View.VISIBLE, personal.findViewById(R.id.infoTextView).getVisibility());

        // back from adding a subscription, the lists are asked for again
        personal.findViewById(R.id.addOrderTextView).performClick();
        Intent add = shadowOf(personal).getNextStartedActivityForResult().intent;
        // The rights are changed before the result comes back, so the lists that are asked for
        // again must show the new 铅短讯 class, inserted into the mobile group.
        Net.server().grantPower("10001", new JSONObject(RIGHTS.replace("[],\"metal", "[{\"class_id\":\"31\",\"class_name\":\"铅短讯\"}],\"metal")));
        shadowOf(personal).receiveResult(add, Activity.RESULT_OK, null);
        ListView info = (ListView) personal.findViewById(R.id.infoListView);
        assertTrue(Net.until(() -> info.getAdapter().getCount() == 1));
        assertEquals("铅短讯;", rows(info));
        assertEquals(android.view.View.VISIBLE, info.getVisibility());
        // The info list now has a row, so the empty hint is hidden.
        assertEquals(android.view.View.GONE, personal.findViewById(R.id.infoTextView).getVisibility());
    }

    @Test
    public void myPushesNeedPushRights() throws Exception {
        Activity unpaid = Robolectric.buildActivity(PushNewsListActivity.class).setup().get();
        // This test grants no push rights, so opening the screen ends in the contact dialog and
        // not in a list.
        assertTrue(Net.step(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        String msg = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertEquals("您尚未开通资讯推送服务，请联系客户经理开通：400-000-0000（王经理）", msg);
        assertEquals(0, count((ListView) unpaid.findViewById(android.R.id.list)));
    }

    @Test
    public void myPushesListTheSubscribedClassesNews() throws Exception {
        Net.server().grantPower("10001", new JSONObject(RIGHTS));
        ListView list = (ListView) Robolectric.buildActivity(PushNewsListActivity.class).setup().get()
                .findViewById(android.R.id.list);
        assertTrue(Net.step(() -> count(list) == 2));
        // The request for this list went over https.
        assertEquals("https", Net.server().scheme("/nm/2/push/pushnewslist"));
        assertEquals("铜：供应偏紧，现货升水扩大;铜：冶炼厂检修计划公布;", rows(list));
    }

    @Test
    public void publicInfoListsTheServersItems() throws Exception {
        ListView list = (ListView) Robolectric.buildActivity(PublicNewsListActivity.class).setup().get()
                .findViewById(android.R.id.list);
        assertTrue(Net.step(() -> count(list) == 2));
        assertEquals("有色金属行业周报;十二月有色金属市场展望;", rows(list));
    }

    @Test
    public void publicInfoServerErrorShowsItsRetryLayout() throws Exception {
        JSONObject account = Net.server().data("account");
        // Removing the publicnews data makes the server reply fail. The finally puts it back even
        // when an assertion fails, so the change cannot outlast this test.
        Object items = account.remove("publicnews");
        try {
            View error = Robolectric.buildActivity(PublicNewsListActivity.class).setup().get()
                    .findViewById(R.id.errorContainer);
            TextView detail = (TextView) error.findViewById(R.id.detailTextView);
            assertTrue(Net.step(() -> "服务器开小差了，请稍后再试".equals(detail.getText().toString())));
            // The error view has a click listener, which is what lets the user retry.
            assertTrue(error.hasOnClickListeners());
        } finally {
            account.put("publicnews", items);
        }
    }
}
