/*
 * Opens 我的收藏 from the account tab of the launched app and checks the first CollectFragment page
 * against the collects the stub server stores under key "6" for user 10001. A pull to refresh must
 * show a newly added collect. Select all followed by delete must remove exactly the 20 listed
 * collects and leave the rest. The stored array is kept as text first and written back in finally,
 * so later tests see the original collects.
 */
package com.ixrelor.nonferrous.account.fragment;

import static com.ixrelor.nonferrous.collect.CollectTabTest.row;
import static com.ixrelor.nonferrous.collect.CollectTabTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.ixrelor.nonferrous.Net;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.StartApp;
import com.ixrelor.nonferrous.activity.account.AccountCollectActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The account tab's 我的收藏 (AccountCollectActivity with its three CollectFragment pages). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountCollectTest {

    @Test
    public void pullToRefreshShowsANewCollectAndSelectAllDeletesExactlyTheListedOnes() throws Exception {
        // The text form serves both to restore the array afterwards and to build the longer array
        // below.
        String before = stored("6").toString();
        try {
            Net.logIn(org.robolectric.RuntimeEnvironment.getApplication());
            Activity main = StartApp.launch();
            main.findViewById(R.id.accountTab).performClick();
            main.findViewById(R.id.collectContainer).performClick();
            // The click only starts an intent; the test builds AccountCollectActivity from it
            // itself, after Net.settle.
            Intent intent = shadowOf(main).getNextStartedActivity();
            Net.settle();
            AccountCollectActivity screen = Robolectric.buildActivity(AccountCollectActivity.class, intent).setup().get();
            CollectFragment news = (CollectFragment) screen.getSupportFragmentManager().getFragments().get(0);
            assertEquals(0, news.fragmentType);
            // A page holds 20 collects.
            assertTrue(Net.step(() -> news.items.size() == 20));
            assertEquals("铜价周评第23期", row(news.listView, 0, R.id.titleTextView));
            // substring(1) drops the opening bracket, so the new collect is placed in front of
            // every stored one.
            Net.server().data("collect").getJSONObject("collects").getJSONObject("10001").put("6", new JSONArray(
                    "[{\"class_id\":101,\"title\":\"铜价周评第24期\",\"pubtime\":1765900000,\"sccid\":12,\"site_id\":1,"
                    + "\"newskey\":\"880124\",\"collect_time\":1765900000}," + before.substring(1)));
            news.refreshLayout.autoRefresh();
            // Still 20 after the refresh, now headed by the new collect, 880124.
            assertTrue(Net.step(() -> news.items.size() == 20 && "880124".equals(news.items.get(0).getNewsKey())));
            assertEquals("铜价周评第24期", row(news.listView, 0, R.id.titleTextView));

            TextView edit = (TextView) screen.findViewById(R.id.editTextView);
            edit.performClick();
            screen.findViewById(R.id.allDeleteContainer).performClick();
            // In edit mode, select all marks the 20 listed collects, and the edit button turns
            // into 删除 with that count; clicking it again asks for confirmation.
            assertEquals("删除(20)", edit.getText().toString());
            edit.performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Worked count: 23 stored collects plus the new one make 24, and deleting the 20
            // listed leaves 4, headed by 880104, 铜价周评第4期.
            assertTrue(Net.step(() -> news.items.size() == 4));
            JSONArray left = stored("6");
            assertEquals(4, left.length());
            assertEquals("880104", left.getJSONObject(0).getString("newskey"));
            assertEquals("铜价周评第4期", row(news.listView, 0, R.id.titleTextView));
        } finally {
            Net.server().data("collect").getJSONObject("collects").getJSONObject("10001").put("6", new JSONArray(before));
        }
    }
}
