/*
 * Robolectric tests for the web-view business portal screen, run as the logged-in user 10001
 * against the fake server. Each test opens ShangQuanActivity and reads the web view's last loaded
 * URL through page. assertSigned checks the user, the token and the sign against the app's own
 * signParamsWithKeyD. The tests cover the home tile, bottom bar paths, single-post mode, the
 * "android" JavaScript bridge, image downloads and link routing.
 */
package com.ixrelor.nonferrous.shangquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.MainActivity;
import com.ixrelor.nonferrous.Net;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.SplashActivity;
import com.ixrelor.nonferrous.activity.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShangQuanActivityTest {

    private Context app;

    /**
     * Every test needs the fake server and a logged-in user, because each loaded address carries
     * userid 10001 and its token.
     */
    @Before
    public void setUp() {
        Net.server();
        app = RuntimeEnvironment.getApplication();
        Net.logIn(app);
    }

    private static ShangQuanActivity open(Intent intent) {
        return Robolectric.buildActivity(ShangQuanActivity.class, intent).setup().get();
    }

    private static Intent portal() {
        return new Intent(RuntimeEnvironment.getApplication(), ShangQuanActivity.class).putExtra("title", "商圈");
    }

    private static Uri page(ShangQuanActivity activity) {
        return Uri.parse(shadowOf(activity.webView).getLastLoadedUrl());
    }

    /** The page's address is signed over its query as the app signs it, for user 10001. */
    private static void assertSigned(Uri page, String... extra) {
        // Collects every query parameter, removes sign, and expects the four base parameters plus
        // one per extra name. A plain page has 4 left after sign is removed; /goBinfo adds mid, so
        // 5. The app's signer is then run over the rest and must reproduce sign.
        Map<String, String> params = new HashMap<String, String>();
        for (String name : page.getQueryParameterNames()) {
            params.put(name, page.getQueryParameter(name));
        }
        assertEquals("10001", params.get("userid"));
        assertEquals("token-10001", params.get("Access_Token"));
        String sign = params.remove("sign");
        assertEquals(4 + extra.length, params.size());
        assertEquals(((InitApp) RuntimeEnvironment.getApplication()).signParamsWithKeyD(params), sign);
    }

    @Test
    public void homeTileOpensTheSignedPortalAndOfflineShowsItsMessage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advances the main looper by one second so posted startup work runs before the tile is
        // clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.shangquanLayout).performClick();
        ShangQuanActivity activity = open(shadowOf(main).getNextStartedActivity());

        Uri page = page(activity);
        // Only the part before '?' is compared, because the query holds the signature.
        assertEquals("http://bic.marketinfo.example/goIndex", page.toString().substring(0, page.toString().indexOf('?')));
        assertSigned(page);
        String html;
        // The signed address is fetched from the fake server to check that it serves the portal
        // page.
        try (InputStream in = new URL(page.toString()).openStream()) {
            html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        assertTrue(html, html.contains("<title>商圈首页</title>") && html.contains("<p>demo</p>") && html.contains("供应上海电解铜"));

        // Offline, the fav button shows a toast and loads empty data; the last URL stays the
        // portal page, so nothing new is navigated.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.my_fav).performClick();
        assertEquals("当前无网络连接，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals("", shadowOf(activity.webView).getLastLoadData().data);
        assertEquals(page.toString(), shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void bottomBarSectionsAndTitleBar() {
        ShangQuanActivity activity = open(portal());
        // buttons and pages are parallel arrays, where button i must load path i, so both must
        // keep the same order and length.
        int[] buttons = {R.id.my_settings, R.id.my_shangquan, R.id.publish_shangxun, R.id.my_shangxun,
                R.id.subscribe_settings, R.id.my_fav};
        String[] pages = {"/goOpuser", "/goMyzone", "/goSelectZone", "/goMybinfo", "/goPush", "/goCollection"};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(pages[i], page(activity).getPath());
            assertSigned(page(activity));
        }
        // The menu button shows both the menu and the touch layer behind it, and a tap on that
        // layer hides them together.
        activity.findViewById(R.id.iv_menu).performClick();
        assertEquals(View.VISIBLE, activity.globalMenu.getVisibility());
        assertEquals(View.VISIBLE, activity.dismissLayout.getVisibility());
        activity.findViewById(R.id.touch_dismiss_layout).performClick();
        assertEquals(View.GONE, activity.globalMenu.getVisibility());
        assertEquals(View.GONE, activity.dismissLayout.getVisibility());

        activity.findViewById(R.id.refresh_page_btn).performClick();
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
        // The home button loads /goIndex on the portal.example host and signs it like the other
        // pages.
        activity.findViewById(R.id.home_page_btn).performClick();
        assertEquals("portal.example", page(activity).getHost());
        assertEquals("/goIndex", page(activity).getPath());
        assertSigned(page(activity));

        // A finished page load hides the progress bar.
        shadowOf(activity.webView).performSuccessfulPageLoadClientCallbacks();
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        activity.findViewById(R.id.go_back).performClick();
        assertTrue(activity.isFinishing());
        ShangQuanActivity other = open(portal());
        other.findViewById(R.id.close_publish).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void onePostByItsKeyAndBackReturnsToTheStart() {
        // A newsKey extra opens that single post at /goBinfo with mid set, hides the bottom bar,
        // and makes the close button invisible.
        ShangQuanActivity activity = open(portal().putExtra("newsKey", "5001"));
        assertEquals("/goBinfo", page(activity).getPath());
        assertEquals("5001", page(activity).getQueryParameter("mid"));
        assertSigned(page(activity), "mid");
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_menu_bar).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.close_publish).getVisibility());

        // Back from a single post finishes the screen and starts SplashActivity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pageBridgePublishesEditsLogsInAndShares() {
        ShangQuanActivity activity = open(portal());
        // The activity registers itself as the page's "android" interface, so the bridge methods
        // are called on it directly.
        ShangQuanActivity bridge = (ShangQuanActivity) shadowOf(activity.webView).getJavascriptInterface("android");

        // Publishing starts ShangxunPublishActivity for a result with the dids. RESULT_OK then
        // loads the page named in the second argument, with that name as the path.
        bridge.publishShangxun("1", "goMybinfo");
        org.robolectric.shadows.ShadowActivity.IntentForResult publish = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ShangxunPublishActivity.class.getName(), publish.intent.getComponent().getClassName());
        assertEquals("1", publish.intent.getStringExtra("dids"));
        shadowOf(activity).receiveResult(publish.intent, Activity.RESULT_OK, null);
        assertEquals("/goMybinfo", page(activity).getPath());
        assertSigned(page(activity));

        bridge.editShangxun("5001", "goMybinfo");
        org.robolectric.shadows.ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("5001", edit.intent.getStringExtra("editMid"));

        // gotoLogin starts LoginActivity and keeps the page name. The local broadcast sent after
        // login loads that page, and idling the main looper delivers it.
        bridge.gotoLogin("goMyzone");
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("com.meltalia.news.COM_SCI99_NEWS_SHANGQUAN_PAGE"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("/goMyzone", page(activity).getPath());
        assertSigned(page(activity));

        // The share call posts its work to the main looper, so the dialog exists only after idle.
        bridge.share("供应上海电解铜", "品名：电解铜", "http://info.example/pic/ercode-5001.png",
                "http://bic.marketinfo.example/goBinfo?mid=5001");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享：供应上海电解铜", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void pageImageDownloadChecksStorageAndOtherLinksOpenElsewhere() {
        ShangQuanActivity activity = open(portal());
        WebView web = activity.webView;
        String image = "http://info.example/pic/ercode-5001.png";
        // With storage removed, a download shows a toast and queues no request.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        shadowOf(web).getDownloadListener().onDownloadStart(image, "", "", "image/png", 100);
        assertEquals("存储卡暂时不可用，无法下载", ShadowToast.getTextOfLatestToast());
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(0, shadowOf(downloads).getRequestCount());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // With storage mounted, one request is queued, and its id is saved in preferences, which
        // is how the test finds it. The default of -1 only applies if nothing was saved.
        shadowOf(web).getDownloadListener().onDownloadStart(image, "", "", "image/png", 100);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        long task = com.ixrelor.nonferrous.util.PrefsUtils.getLong2(app, "DOWNLOAD_TASK_PREF", "DOWNLOAD_ERCODE_TASK_ID_KEY", -1);
        assertEquals(Uri.parse(image), shadowOf(shadowOf(downloads).getRequest(task)).getUri());
        assertEquals("图片下载中，请查看通知栏下载进度...", ShadowToast.getTextOfLatestToast());

        // A tel: link is handled by the app, which returns true and starts an ACTION_VIEW intent
        // with the same data.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4000000000"));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        String link = "http://bic.marketinfo.example/goBinfo?mid=5002";
        // An http link loads in the same web view and starts no other activity.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
