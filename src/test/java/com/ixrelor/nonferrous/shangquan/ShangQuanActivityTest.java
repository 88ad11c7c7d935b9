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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.shangquanLayout).performClick();
        ShangQuanActivity activity = open(shadowOf(main).getNextStartedActivity());

        Uri page = page(activity);
        assertEquals("http://bic.marketinfo.example/goIndex", page.toString().substring(0, page.toString().indexOf('?')));
        assertSigned(page);
        String html;
        try (InputStream in = new URL(page.toString()).openStream()) {
            html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        assertTrue(html, html.contains("<title>商圈首页</title>") && html.contains("<p>demo</p>") && html.contains("供应上海电解铜"));

        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.my_fav).performClick();
        assertEquals("当前无网络连接，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals("", shadowOf(activity.webView).getLastLoadData().data);
        assertEquals(page.toString(), shadowOf(activity.webView).getLastLoadedUrl());
    }
}
