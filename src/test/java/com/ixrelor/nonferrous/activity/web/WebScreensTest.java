/*
 * Drives the app's web-view screens under Robolectric. Each test builds an activity from an intent
 * carrying title and url extras and checks what its WebView loaded. It then feeds links to that
 * view's own WebViewClient through follow and checks which activity the client starts or which
 * dialog it shows. follow and shareTitle read Robolectric shadow state, so each must run right
 * after the action it inspects. Tests that need the server or a signed-in user call Net.server or
 * Net.logIn before building the activity.
 */
package com.ixrelor.nonferrous.activity.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ixrelor.nonferrous.Net;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.login.LoginActivity;
import com.ixrelor.nonferrous.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WebScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Returns the title of the most recently shown AlertDialog, so call it only after an action
     * that opens the share dialog; with no dialog shown, getLatestAlertDialog gives nothing to
     * read.
     */
    private static String shareTitle() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    /**
     * Passes the link to the view's installed client as if the page had navigated, then pops the
     * next started activity from the shadow queue. Each call consumes one started intent, and
     * callers ignore the result when the link should load inside the view.
     */
    private static Intent follow(Activity activity, WebView web, String link) {
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.shouldOverrideUrlLoading(web, link);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void adPageSharesAndSendsLinksOut() {
        Net.server();
        String ad = "http://api.example/agri/1/podcastList?classid=ad";
        // The ad intent passes the same address as both url and share_web, and the test expects
        // the view to load url unchanged.
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, new Intent(context, WebviewActivity.class)
                .putExtra("share_web", ad).putExtra("title", "广告").putExtra("flag", "1").putExtra("state", "0")
                .putExtra("url", ad)).setup().get();
        assertEquals("广告", ((TextView) activity.findViewById(R.id.titleName)).getText().toString());
        assertEquals(ad, shadowOf(activity.webView).getLastLoadedUrl());
        // The share button opens a dialog whose title is a fixed prefix followed by the title
        // extra.
        activity.findViewById(R.id.shareILV).performClick();
        assertEquals("分享：广告", shareTitle());
        assertEquals(LoginActivity.class.getName(), follow(activity, activity.webView, "mtd://login").getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, follow(activity, activity.webView, "http://www.provider.example/a").getAction());
        activity.findViewById(R.id.backImage).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void podcastPagesShareAndOpenNewViews() {
        Net.server();
        WebviewNewViewActivity activity = Robolectric.buildActivity(WebviewNewViewActivity.class,
                new Intent(context, WebviewNewViewActivity.class).putExtra("title", "资讯播客")
                        .putExtra("url", "http://api.example/agri/1/podcastList?classid=7")).setup().get();
        assertEquals("http://api.example/agri/1/podcastList?classid=7", shadowOf(activity.webView).getLastLoadedUrl());
        // Share parameters arrive percent-encoded, and the dialog shows the decoded share_title,
        // so the client must decode query values.
        follow(activity, activity.webView, "mtd://share?share_title=%E6%92%AD%E5%AE%A2&share_link=http%3A%2F%2Fapi.example%2Fp");
        assertEquals("分享：播客", shareTitle());
        Intent next = follow(activity, activity.webView, "mtd://open_new_view?title=T2&link=http%3A%2F%2Fapi.example%2Fq&share=1");
        assertEquals(WebviewNewViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://api.example/q", next.getStringExtra("url"));
        // A podcastList link on the same host loads in this same WebView, so the last loaded url
        // moves from classid=7 to classid=8.
        follow(activity, activity.webView, "http://api.example/agri/1/podcastList?classid=8");
        assertEquals("http://api.example/agri/1/podcastList?classid=8", shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void innerPageDialsAndLogsOutAfterPasswordChange() {
        // A signed-in user is needed so that reaching the password-change success page has a
        // stored user id to clear.
        Net.logIn(context);
        WebviewInnerViewActivity activity = Robolectric.buildActivity(WebviewInnerViewActivity.class,
                new Intent(context, WebviewInnerViewActivity.class).putExtra("title", "关于星海信息")
                        .putExtra("url", "http://mo.infoportal.example/static/cabout.html")).setup().get();
        assertEquals("http://mo.infoportal.example/static/cabout.html", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals("tel:400-000-0000", follow(activity, activity.webView, "tel:400-000-0000").getDataString());
        // The password-change success page clears USER_ID_KEY, opens LoginActivity and finishes
        // this screen.
        Intent login = follow(activity, activity.webView, "http://www.infoportal.example/findpwd/PWD_ChangeSucceed");
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("", PrefsUtils.getString2(context, "USER_PRIVATE_DATA", "USER_ID_KEY", ""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void myPrivilegesLoadTheUsersPage() throws Exception {
        Net.server();
        Net.logIn(context);
        MyPrivilegeActivity activity = Robolectric.buildActivity(MyPrivilegeActivity.class,
                new Intent(context, MyPrivilegeActivity.class)).setup().get();
        assertEquals("我的特权", ((TextView) activity.findViewById(R.id.titleName)).getText().toString());
        // The expected address embeds the signed-in user's id and name, which is why this test
        // calls both Net.server and Net.logIn.
        String page = "http://mapi.provider.example/integral/my_prerogative.html?user_id=10001&user_name=demo";
        // This page address is checked through Net.step, not read straight after setup as on the
        // other screens.
        assertTrue(Net.step(() -> page.equals(shadowOf(activity.webView).getLastLoadedUrl())));
        // Here open_new_view reopens MyPrivilegeActivity rather than a generic web screen, and the
        // link is accepted without percent-encoding.
        Intent next = follow(activity, activity.webView, "mtd://open_new_view?title=T&link=http://api.example/r");
        assertEquals(MyPrivilegeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://api.example/r", next.getStringExtra("url"));
        follow(activity, activity.webView, "mtd://share?share_title=S&share_content=C&share_link=http://api.example/s");
        assertEquals("分享：S", shareTitle());
    }
}
