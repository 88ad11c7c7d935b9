/*
 * Exercises the title-bar actions of an open DetailActivity against the fake server in Net:
 * collecting and uncollecting, sharing for points, the praise message timer and the font size
 * choice. Each test logs in and opens an article through open(), which waits until the WebView
 * holds a whole page, then clicks a control. It checks the activity's fields, the local
 * NewsDbHelper rows, preferences or the server's stored data. The collect test also drives the
 * collect tab through CollectTabTest helpers and writes the server's collect list back in its
 * finally block, so the shared server data is unchanged for other tests.
 */
package com.ixrelor.nonferrous.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrelor.nonferrous.Net;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.collect.CollectFragment2;
import com.ixrelor.nonferrous.collect.CollectTabTest;
import com.ixrelor.nonferrous.event.CollectChangedEvent;
import com.ixrelor.nonferrous.model.NewsItem;
import com.ixrelor.nonferrous.util.NewsDbHelper;
import com.ixrelor.nonferrous.util.PrefsUtils;
import com.umeng.share.UmengShare;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import de.greenrobot.event.EventBus;

/** Collect (and the collect tab's list of it), share for points and the font size on an open article. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DetailActionsTest {

    /**
     * EventBus subscriber that counts every CollectChangedEvent delivered while it is registered;
     * greenrobot's EventBus finds the handler by the onEvent method name.
     */
    public static class Events {
        int changes;

        public void onEvent(CollectChangedEvent event) {
            changes++;
        }
    }

    /**
     * Starts the fake server, logs in, builds the activity from the same intent a list row would
     * send, and polls until the rendered HTML contains the closing body tag, so callers never act
     * on a half-loaded article; the assertion fails if polling gives up.
     */
    private static DetailActivity open(String key, int type) throws Exception {
        Net.server();
        Net.logIn(RuntimeEnvironment.getApplication());
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class,
                DetailActivityTest.article(key, type)).setup().get();
        assertTrue(Net.until(() -> DetailActivityTest.page(activity).contains("</body>")));
        return activity;
    }

    @Test
    public void collectsAndUncollectsAnArticleAlsoFromTheCollectTab() throws Exception {
        NewsItem row = new NewsItem();
        row.setNewsId(5000);
        row.setTitle("铝锭库存下降");
        // Seeds local row 5000 under category 6, the category findNews is asked about below, with
        // the title the collect tab is expected to show.
        new NewsDbHelper(RuntimeEnvironment.getApplication()).saveSciNews(Collections.singletonList(row), 6);
        // Snapshot of the server's collect list for category 6, used both to prove collect plus
        // uncollect leaves it unchanged and to restore it in finally.
        String before = CollectTabTest.stored("6").toString();
        DetailActivity activity = open("5000", 2);
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            // favState is a string flag: "0" means not collected and "1" means collected; each
            // click flips it only after the server answers, hence the polling.
            assertEquals("0", activity.favState);
            activity.findViewById(R.id.title_bar_fav).performClick();
            assertTrue(Net.until(() -> "1".equals(activity.favState)));
            assertNotNull(new NewsDbHelper(activity).findNews(6, "5000"));
            activity.findViewById(R.id.title_bar_fav).performClick();
            assertTrue(Net.until(() -> "0".equals(activity.favState)));
            assertNull(new NewsDbHelper(activity).findNews(6, "5000"));
            // One event per toggle: the collect click and the uncollect click make two.
            assertEquals(2, events.changes);
            assertEquals(before, CollectTabTest.stored("6").toString());
            // Collects a third time so the collect tab has this article to list, select and
            // delete.
            activity.findViewById(R.id.title_bar_fav).performClick();
            assertTrue(Net.until(() -> "1".equals(activity.favState)));

            CollectFragment2 tab = CollectTabTest.openTab(true);
            ListView news = (ListView) CollectTabTest.page(tab, 0).getView().findViewById(android.R.id.list);
            assertTrue(Net.step(() -> news.getCount() > 0
                    && "铝锭库存下降".equals(CollectTabTest.row(news, 0, R.id.titleTextView))));
            TextView edit = (TextView) tab.getView().findViewById(R.id.editTextView);
            // Edit mode, select row 0, then the second edit click asks to delete; the positive
            // button confirms, and the list's first title changing shows the article left the
            // collection.
            edit.performClick();
            CollectTabTest.click(news, 0);
            edit.performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertTrue(Net.step(() -> "铜价周评第23期".equals(CollectTabTest.row(news, 0, R.id.titleTextView))));
            // Lets pending work finish so the reopened article reads the server state after the
            // tab's delete and starts uncollected.
            Net.settle();
            assertEquals("0", open("5000", 2).favState);
        } finally {
            EventBus.getDefault().unregister(events);
            // Puts the snapshot back for user 10001 even when an assertion failed above.
            Net.server().data("collect").getJSONObject("collects").getJSONObject("10001").put("6", new JSONArray(before));
        }
    }

    @Test
    public void sharingGivesPointsAndShowsTheBanner() throws Exception {
        Net.server().user("user_id", "10001").remove("last_share_3"); // not shared today yet
        int before = Net.server().data("points").getJSONObject("scores").optInt("10001");
        DetailActivity activity = open("5001", 1);
        View banner = activity.findViewById(R.id.addScoreNotificationLiear);
        activity.findViewById(R.id.title_bar_share).performClick();
        // completeNextShare makes the next share report success; item 0 of the share-target dialog
        // is then picked to start it.
        UmengShare.completeNextShare();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(Net.until(() -> banner.getVisibility() == View.VISIBLE));
        assertEquals("今日完成分享资讯任务,获得5积分",
                ((TextView) activity.findViewById(R.id.notifiContentTextView)).getText().toString());
        // The points go up by exactly the 5 the banner text announces.
        assertEquals(before + 5, Net.server().data("points").getJSONObject("scores").getInt("10001"));
    }

    @Test
    public void aPraiseMessageShownOverAnotherStaysItsOwnTime() throws Exception {
        DetailActivity activity = open("5002", 1);
        activity.findViewById(R.id.title_bar_good).performClick();
        // Second praise click comes about 1.0 s after the first, so the first dialog's 1.5 s timer
        // falls due at about 1.5 s and the second's at about 2.5 s.
        Thread.sleep(1000);
        activity.findViewById(R.id.title_bar_good).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        Thread.sleep(800); // the first message's 1.5 s timer has fired, the second's has not
        // Running the due callbacks at about 1.8 s fires only the first timer; the second dialog
        // must survive it, so that timer may close only its own dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.isShowing());
        // At about 2.8 s the second timer is due too, so this idle closes the second dialog.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(second.isShowing());
    }

    @Test
    public void fontSizeChoiceIsStoredAndRerendered() throws Exception {
        DetailActivity activity = open("5002", 1);
        activity.findViewById(R.id.adjust_font).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 stores 8 under FONT_SIZE (default 4) and the page is rendered again at 24px; the
        // dialog closes after the choice.
        shadowOf(dialog).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, PrefsUtils.getInt2(activity, "USER_PRIVATE_DATA", "FONT_SIZE", 4));
        assertTrue(DetailActivityTest.page(activity).contains("font-size:24px;'>"));
        assertFalse(dialog.isShowing());
    }
}
