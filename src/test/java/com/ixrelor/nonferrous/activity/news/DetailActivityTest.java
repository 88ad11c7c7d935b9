/*
 * Covers DetailActivity's loading paths: a normal read, login-gated types, no network, previous
 * and next navigation, image and table links caught by its WebViewClient, server error codes, and
 * DetailPushActivity opened from a push. Tests build activities from article(), which mirrors the
 * list's intent, and read the rendered HTML through page(). The fake server in Net answers every
 * request, and Net.until polls until the expected page, dialog or toast appears. Login state lives
 * in the USER_PRIVATE_DATA preferences, so tests set or clear keys there before building the
 * activity.
 */
package com.ixrelor.nonferrous.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrelor.nonferrous.Net;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.SplashActivity;
import com.ixrelor.nonferrous.activity.login.LoginActivity;
import com.ixrelor.nonferrous.model.NewsItem;
import com.ixrelor.nonferrous.util.NewsDbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DetailActivityTest {

    @Before
    public void setUp() {
        // Makes the fake server ready before any activity is built; tests that need a user log in
        // themselves.
        Net.server();
    }

    /** The intent a news list row builds (NewsItemClickListener): title, pubTime as the list shows it, newsKey, type, sccid. */
    static Intent article(String key, Object type) {
        Context context = RuntimeEnvironment.getApplication();
        // type goes through toString so callers can pass 2 or "2" and get the same String extra;
        // title, pubTime and sccid are fixed, so only key and type vary between tests.
        return new Intent(context, DetailActivity.class).putExtra("title", "标题").putExtra("pubTime", "2025-12-16 08:00")
                .putExtra("newsKey", key).putExtra("type", type.toString()).putExtra("sccid", "301");
    }

    /**
     * HTML last passed to loadDataWithBaseURL, or "" before any load, so pollers can call
     * contains() without a null check.
     */
    public static String page(DetailActivity activity) {
        return shadowOf(activity.webView).getLastLoadDataWithBaseURL() == null ? ""
                : shadowOf(activity.webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void readsAnArticleAndMarksItRead() throws Exception {
        NewsItem row = new NewsItem();
        row.setNewsId(5001);
        row.setTitle("铜价震荡上行");
        // The row is saved under type 1 so getReadStatus(1, "5001") can show the article was
        // marked read once shown.
        new NewsDbHelper(RuntimeEnvironment.getApplication()).saveSciNews(Collections.singletonList(row), 1);
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, article("5001", 1)).setup().get();
        assertTrue(Net.until(() -> page(activity).contains("沪铜主力合约收涨")));
        assertEquals("https", Net.server().scheme("/nm/2/info/newscontent"));
        // The neighbouring articles' titles are rendered into the page as previous and next links.
        assertTrue(page(activity).contains("上一条：铝锭库存下降"));
        assertTrue(page(activity).contains("下一条：镍价周评"));
        assertEquals("1", new NewsDbHelper(activity).getReadStatus(1, "5001"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.title_bar_share).getVisibility());
    }

    @Test
    public void loginGatedTypesOpenLoginForAResultAndNoNetworkShowsTheErrorView() throws Exception {
        // Clearing the preferences logs out; type 2 is gated, so the activity starts LoginActivity
        // for a result with REQ_DETAIL_GO_LOGIN and toasts, and a cancelled result finishes it.
        RuntimeEnvironment.getApplication().getSharedPreferences("USER_PRIVATE_DATA", 0).edit().clear().commit();
        DetailActivity gated = Robolectric.buildActivity(DetailActivity.class, article("5001", 2)).setup().get();
        ShadowActivity.IntentForResult login = shadowOf(gated).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(DetailActivity.REQ_DETAIL_GO_LOGIN, login.requestCode);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        shadowOf(gated).receiveResult(login.intent, android.app.Activity.RESULT_CANCELED, null);
        assertTrue(gated.isFinishing());

        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is treated as offline, so the error view shows instead of a
        // request.
        shadowOf(manager).setActiveNetworkInfo(null);
        DetailActivity offline = Robolectric.buildActivity(DetailActivity.class, article("5001", 1)).setup().get();
        View error = offline.findViewById(R.id.errorContainer);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("没有连接网络", ((TextView) error.findViewById(R.id.detailTextView)).getText().toString());
    }

    @Test
    public void movesThroughTheBridgeAndOpensImagesAndTables() throws Exception {
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, article("5002", 1)).setup().get();
        assertTrue(Net.until(() -> page(activity).contains("镍价本周小幅回落")));
        assertTrue(page(activity).contains("上一条：铜价震荡上行"));
        // 5002 has no following article, so the next link carries no title.
        assertTrue(page(activity).contains("下一条：无"));
        // reloadPreNews loads 5001 into the same activity and moves newsKey with it.
        activity.reloadPreNews();
        assertTrue(Net.until(() -> page(activity).contains("沪铜主力合约收涨")));
        assertEquals("5001", activity.newsKey);

        WebView web = activity.webView;
        // An image URL is caught by the WebViewClient: the in-page viewer is shown and the picture
        // arrives in iv_photo later, hence the polling.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://api.example/pic/copper.png");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewImageContainer).getVisibility());
        ImageView photo = (ImageView) activity.findViewById(R.id.iv_photo);
        assertTrue(Net.until(() -> photo.getDrawable() != null));

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mtd://newsextend?id=77");
        Intent table = shadowOf(activity).getNextStartedActivity();
        assertEquals("77", table.getStringExtra("id"));
        DetailTableActivity tables = Robolectric.buildActivity(DetailTableActivity.class, table).setup().get();
        assertEquals("铜价震荡上行", ((TextView) tables.findViewById(R.id.top_product_txt)).getText().toString());
        assertTrue(Net.until(() -> shadowOf(tables.webView).getLastLoadDataWithBaseURL() != null));
        assertTrue(shadowOf(tables.webView).getLastLoadDataWithBaseURL().data.contains("1#铜"));

        activity.reloadNextNews();
        assertTrue(Net.until(() -> page(activity).contains("镍价本周小幅回落")));
        assertEquals("5002", activity.newsKey);
    }

    /**
     * Activity built by the last codeDialog call, kept so the test can read what it started after
     * a button click.
     */
    private DetailActivity shown;

    private AlertDialog codeDialog(Intent intent) throws Exception {
        // Cleared first so a dialog left from an earlier step cannot satisfy the wait.
        ShadowAlertDialog.reset();
        shown = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        assertTrue(Net.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void serverCodesOfferReloginOrTheAccountManager() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Net.logIn(context);
        // For key 6001 with type 7 the server's answer yields the account manager dialog, and its
        // positive button dials the number from the message.
        AlertDialog manager = codeDialog(article("6001", 7));
        assertEquals("您尚未开通该栏目，请联系客户经理：400-000-0000（王经理）", shadowOf(manager).getMessage().toString());
        manager.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent dial = shadowOf(shown).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        // A stale token makes the server report a login elsewhere; the negative button blanks
        // USER_ID_KEY.
        context.getSharedPreferences("USER_PRIVATE_DATA", 0).edit().putString("ACCESS_TOKEN_KEY", "old").commit();
        AlertDialog elsewhere = codeDialog(article("5001", 3));
        assertEquals("您的账号已在其他设备登录，请重新登录", shadowOf(elsewhere).getMessage().toString());
        elsewhere.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", context.getSharedPreferences("USER_PRIVATE_DATA", 0).getString("USER_ID_KEY", ""));

        // An unknown user id gives the expired-login dialog, whose positive button starts
        // LoginActivity for a result.
        context.getSharedPreferences("USER_PRIVATE_DATA", 0).edit().putString("USER_ID_KEY", "999").commit();
        AlertDialog expired = codeDialog(article("5001", 2));
        assertEquals("登录信息已失效，请重新登录", shadowOf(expired).getMessage().toString());
        expired.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult login = shadowOf(shown).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());

        // Key 404 has no article, so the activity toasts and finishes.
        DetailActivity gone = Robolectric.buildActivity(DetailActivity.class, article("404", 1)).setup().get();
        assertTrue(Net.until(() -> "该资讯不存在或已删除".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(gone.isFinishing());
    }

    @Test
    public void pushedArticleShowsAndBackGoesToTheLauncher() throws Exception {
        // A push intent carries newsKey, title, pubTime and type but no sccid and comes in a new
        // task; the activity records click source "2", and back finishes it and starts
        // SplashActivity as a launcher intent.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), DetailPushActivity.class).putExtra("newsKey", "5002")
                .putExtra("title", "镍价周评").putExtra("pubTime", "2025-12-17 08:00").putExtra("type", "8")
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        DetailPushActivity activity = Robolectric.buildActivity(DetailPushActivity.class, push).setup().get();
        assertEquals("2", activity.clickSource);
        assertTrue(Net.until(() -> page(activity).contains("镍价本周小幅回落")));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.hasCategory(Intent.CATEGORY_LAUNCHER));
    }
}
