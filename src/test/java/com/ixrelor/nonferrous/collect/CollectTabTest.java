/*
 * Exercises the main screen's collect tab. openTab signs in if asked, launches the app, clicks the
 * collect tab and finds the CollectFragment2 among the support fragments. page picks one of its
 * pager pages, while row, click and next read or drive a page's list and the activities it starts.
 * Tests that change the server's collect data for user 10001 save that JSON first and put it back
 * in a finally block, so later tests see the original three SMS collects.
 */
package com.ixrelor.nonferrous.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrelor.nonferrous.Net;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.StartApp;
import com.ixrelor.nonferrous.activity.login.LoginActivity;
import com.ixrelor.nonferrous.activity.news.DetailActivity;
import com.ixrelor.nonferrous.activity.web.ExploreTest;
import com.ixrelor.nonferrous.activity.web.MetalExploreActivity;
import com.ixrelor.nonferrous.event.CollectChangedEvent;
import com.ixrelor.nonferrous.event.LoginEvent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import de.greenrobot.event.EventBus;

/** MainActivity's collect tab (CollectFragment2 with its three CollectFragment pages). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CollectTabTest {

    /** The text of a row's view as the list's adapter draws it. */
    public static String row(ListView list, int position, int id) {
        // Builds a fresh row from the adapter with no convertView, so the text reflects current
        // data even before the list lays out. A non-TextView id throws ClassCastException.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    public static void click(ListView list, int position) {
        // Passes position as both the clicked position and the row id handed to the item-click
        // listener.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The user's stored collects of one info_type on the stand-in. */
    public static JSONArray stored(String infoType) throws Exception {
        // The tests treat this array as the server's live data: they change collects by putting
        // arrays under this same path and restore them the same way.
        return Net.server().data("collect").getJSONObject("collects").getJSONObject("10001").getJSONArray(infoType);
    }

    /**
     * Sign-in must come before StartApp.launch so the tab is built in the signed-in state. An
     * AssertionError is thrown when no CollectFragment2 is attached after the click.
     */
    public static CollectFragment2 openTab(boolean loggedIn) throws Exception {
        if (loggedIn) {
            Net.logIn(RuntimeEnvironment.getApplication());
        }
        Activity main = StartApp.launch();
        main.findViewById(R.id.collectTab).performClick();
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof CollectFragment2) {
                return (CollectFragment2) f;
            }
        }
        throw new AssertionError("no collect tab");
    }

    public static CollectFragment page(CollectFragment2 tab, int position) {
        // Position 0 holds the article list and position 2 the SMS list, which the newsRadioBtn
        // selects.
        return (CollectFragment) tab.adapter.getItem(position);
    }

    static Intent next(Fragment f) {
        return shadowOf(f.getActivity()).getNextStartedActivity();
    }

    @Test
    public void listsEachTypePagesToTheEndAndOpensItems() throws Exception {
        CollectFragment2 tab = openTab(true);
        CollectFragment news = page(tab, 0);
        // The first request fills 20 items, and the footer view sits at adapter position 20, just
        // after them.
        assertTrue(Net.step(() -> news.items.size() == 20));
        assertEquals("铜价周评第23期", row(news.listView, 0, R.id.titleTextView));
        TextView footer = (TextView) news.listView.getAdapter().getView(20, null, news.listView);
        footer.performClick();
        // A footer click loads the remaining 3 collects, 23 in all, and the footer text switches
        // to the end-of-list message.
        assertTrue(Net.step(() -> news.items.size() == 23));
        assertEquals("没有更多了", footer.getText().toString());
        // A further click after the end must not load more: the test waits 500 ms, lets pending
        // work run through Net.step and still expects 23.
        footer.performClick();
        Thread.sleep(500);
        Net.step(() -> true);
        assertEquals(23, news.items.size());
        click(news.listView, 0);
        Intent detail = next(news);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // Article rows open DetailActivity with the collect's news key and type 6.
        assertEquals("880123", detail.getStringExtra("newsKey"));
        assertEquals(6, detail.getIntExtra("type", 0));

        tab.rootView.findViewById(R.id.priceRadioBtn).performClick();
        CollectFragment price = page(tab, tab.viewPager.getCurrentItem());
        assertTrue(Net.step(() -> price.items.size() == 2));
        assertEquals("电解铜\t1#\t江铜\t上海", row(price.listView, 0, R.id.titleTextView));
        click(price.listView, 0);
        Intent priceDetail = next(price);
        String url = priceDetail.getStringExtra("url");
        assertTrue(url, url.startsWith("https://")); // it carries the session
        // The product name appears URL-encoded as UTF-8 in the query.
        assertTrue(url, url.contains("piid=3011&product=" + URLEncoder.encode("电解铜", "UTF-8")));
        WebView page = (WebView) Robolectric.buildActivity(MetalExploreActivity.class, priceDetail).setup().get()
                .findViewById(R.id.webView);
        assertTrue(Net.step(() -> url.equals(shadowOf(page).getLastLoadedUrl())));
        assertTrue(ExploreTest.html(page).contains("<h3>电解铜</h3><p>上海 江铜 1#</p>"));
        // Replacing the token in the same address gives HTTP 404, so the page only serves the
        // session it was built for.
        assertEquals(404, ((HttpURLConnection) new URL(url.replace("token-10001", "old")).openConnection()).getResponseCode());

        tab.rootView.findViewById(R.id.newsRadioBtn).performClick();
        CollectFragment sms = page(tab, tab.viewPager.getCurrentItem());
        assertTrue(Net.step(() -> sms.items.size() == 3));
        assertEquals("沪铜主力收涨1.2%，报价坚挺", row(sms.listView, 0, R.id.contentTextView));
        click(sms.listView, 0);
        // SMS rows start nothing when clicked.
        assertNull(next(sms));
    }

    @Test
    public void loggedOutShowsTheLoginPromptThenLoginAndACollectMadeElsewhereShowUp() throws Exception {
        CollectFragment2 tab = openTab(false);
        // Signed out, the login prompt shows and the pager is INVISIBLE, not GONE.
        assertEquals(View.VISIBLE, tab.rootView.findViewById(R.id.includeUnLogin).getVisibility());
        assertEquals(View.INVISIBLE, tab.viewPager.getVisibility());
        tab.rootView.findViewById(R.id.loginTextView).performClick();
        assertEquals(LoginActivity.class.getName(), next(tab).getComponent().getClassName());

        // Signing in alone does not refresh the tab. Posting LoginEvent does, and the pager is
        // visible as soon as post returns.
        Net.logIn(tab.getActivity());
        EventBus.getDefault().post(new LoginEvent());
        assertEquals(View.VISIBLE, tab.viewPager.getVisibility());
        CollectFragment sms = page(tab, 2);
        assertTrue(Net.step(() -> sms.items.size() == 3));

        JSONArray stored = stored("5");
        String before = stored.toString();
        // The new SMS collect is spliced in front by text: with before "[a,b,c]", "[" + fresh +
        // "," + "a,b,c]" gives "[fresh,a,b,c]".
        JSONObject fresh = new JSONObject().put("class_id", 504).put("content", "铅锭现货成交转好").put("oid", "s-7009")
                .put("pubtime", 1765900000L).put("collect_time", 1765900000L);
        try {
            Net.server().data("collect").getJSONObject("collects").getJSONObject("10001")
                    .put("5", new JSONArray("[" + fresh + "," + before.substring(1)));
            // CollectChangedEvent makes the page reload, so the count goes from 3 to 4 with the
            // new entry first.
            EventBus.getDefault().post(new CollectChangedEvent());
            assertTrue(Net.step(() -> sms.items.size() == 4));
            assertEquals("铅锭现货成交转好", row(sms.listView, 0, R.id.contentTextView));
        } finally {
            Net.server().data("collect").getJSONObject("collects").getJSONObject("10001").put("5", new JSONArray(before));
        }
    }

    @Test
    public void deletesTheSelectedCollectOnlyWhenOneIsSelected() throws Exception {
        String before = stored("5").toString();
        try {
            CollectFragment2 tab = openTab(true);
            tab.rootView.findViewById(R.id.newsRadioBtn).performClick();
            CollectFragment sms = page(tab, tab.viewPager.getCurrentItem());
            assertTrue(Net.step(() -> sms.items.size() == 3));
            TextView edit = (TextView) tab.rootView.findViewById(R.id.editTextView);
            // Entering edit mode turns the button into a delete counter at 0, and clicking it with
            // nothing selected shows no dialog.
            edit.performClick();
            assertEquals("删除(0)", edit.getText().toString());
            edit.performClick();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());

            // In edit mode a row click toggles selection instead of opening anything, raising the
            // counter to 1.
            click(sms.listView, 1);
            assertEquals("删除(1)", edit.getText().toString());
            edit.performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("确定删除选中的信息", shadowOf(dialog).getMessage().toString());
            // Confirming sends batchcancelc over https, shrinks the list to 2, resets the counter
            // and removes the selected row's collect, here oid s-7002.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertTrue(Net.step(() -> sms.items.size() == 2));
            assertEquals("https", Net.server().scheme("/nm/2/info/batchcancelc"));
            assertEquals("删除(0)", edit.getText().toString());
            assertEquals(2, stored("5").length());
            assertTrue(stored("5").toString(), !stored("5").toString().contains("s-7002"));
        } finally {
            Net.server().data("collect").getJSONObject("collects").getJSONObject("10001").put("5", new JSONArray(before));
        }
    }
}
