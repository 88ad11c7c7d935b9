/*
 * Covers SearchDetailActivity opened as from a search result: an article with power "2" is shown
 * logged out, with the image viewer, font size and share, while power "1" passes through a relogin
 * prompt, then a no-rights prompt, then opens once the server grants rights. setUp blanks the
 * stored user id and token, so each test starts logged out and logs in with Net.logIn only where
 * needed. Rendered HTML is read through page(), and waits use Net.step.
 */
package com.ixrelor.nonferrous.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ixrelor.nonferrous.Net;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.login.LoginActivity;
import com.ixrelor.nonferrous.util.PrefsUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchDetailTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Blank user id and token mean logged out for the checks below.
        PrefsUtils.putString2(context, "USER_PRIVATE_DATA", "USER_ID_KEY", "");
        PrefsUtils.putString2(context, "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", "");
    }

    /** Opens an article with the extras SearchResultItemClickListener puts. */
    private SearchDetailActivity open(String newsId, String power) {
        return Robolectric.buildActivity(SearchDetailActivity.class, new Intent(context, SearchDetailActivity.class)
                .putExtra("news_id", newsId).putExtra("power", power)).setup().get();
    }

    private static String page(SearchDetailActivity activity) {
        ShadowWebView.LoadDataWithBaseURL data = shadowOf(activity.webView).getLastLoadDataWithBaseURL();
        return data == null ? "" : data.data;
    }

    @Test
    public void freeArticleShowsImagesChangesFontAndSharesForPoints() throws Exception {
        SearchDetailActivity activity = open("5001", "2");
        assertTrue(Net.step(() -> page(activity).contains("铜价早评：沪铜震荡偏强")));
        // With the stored default size 4 the page renders at 20px; choosing item 0 below stores 8
        // and renders at 24px.
        assertTrue(page(activity).contains("font-size:20px;'>"));

        DetailWebViewClient client = (DetailWebViewClient) shadowOf(activity.webView).getWebViewClient();
        client.shouldOverrideUrlLoading(activity.webView, "http://api.example/pic/chart0.png");
        View viewer = activity.findViewById(R.id.viewImageContainer);
        assertEquals(View.VISIBLE, viewer.getVisibility());
        // Back closes the open image viewer first rather than leaving the screen.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, viewer.getVisibility());

        activity.handleClick(activity.findViewById(R.id.adjust_font));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(8, PrefsUtils.getInt2(context, "USER_PRIVATE_DATA", "FONT_SIZE", 4));
        assertTrue(page(activity).contains("font-size:24px;'>"));
        // Puts the default size 4 back once the check is done.
        PrefsUtils.putInt2(context, "USER_PRIVATE_DATA", "FONT_SIZE", 4);

        View share = activity.findViewById(R.id.title_bar_share);
        assertEquals(View.VISIBLE, share.getVisibility());
        activity.handleClick(share);
        // The share dialog is titled with the article's title and opens even while logged out.
        assertEquals("分享：铜价早评：沪铜震荡偏强", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        Net.logIn(context);
        Net.server().user("user_id", "10001").remove("last_share_3"); // not shared today yet
        // Calling the listener straight with WEIXIN stands for a finished share; it reports to the
        // goshare URL and shows the points message once the server answers.
        new ShareResultListener(activity, "http://mapi.news-service.example/nm/2/goshare?news_id=5001").onResult(SHARE_MEDIA.WEIXIN);
        assertTrue(Net.step(() -> {
            View message = activity.findViewById(android.R.id.message);
            return message != null && ((TextView) message).getText().toString().startsWith("今日完成分享资讯任务,获得");
        }));
    }

    @Test
    public void paidArticleAsksForLoginThenRightsThenOpens() throws Exception {
        SearchDetailActivity loggedOut = open("5002", "1");
        assertTrue(Net.step(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog relogin = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("登录信息已失效，请重新登录", shadowOf(relogin).getMessage().toString());
        relogin.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // One step with an always-true condition just runs the work the button click posted.
        Net.step(() -> true);
        org.robolectric.shadows.ShadowActivity.IntentForResult login = shadowOf(loggedOut).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // Login is started with REQUEST_SHARE as the request code, the same code the share flow
        // uses.
        assertEquals(SearchDetailActivity.REQUEST_SHARE, login.requestCode);

        Net.logIn(context);
        // Cleared so the relogin dialog from the first open cannot satisfy the next wait.
        ShadowAlertDialog.reset();
        open("5002", "1");
        assertTrue(Net.step(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertEquals("您尚未开通权限,开通请致电您的客户经理:400-000-0000(王经理)",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Gives user 10001 the copper rights, after which the same article opens and renders.
        Net.server().grantPower("10001", new JSONObject("{\"nms\":[\"铜\"]}"));
        SearchDetailActivity opened = open("5002", "1");
        assertTrue(Net.step(() -> page(opened).contains("电解铜现货升水收窄")));
    }
}
