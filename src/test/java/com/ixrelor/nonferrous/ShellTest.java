/*
 * Robolectric tests of the app shell against the stub server: start-screen ad, tabs and back,
 * daily sign-in, stored rights, expired login, points broadcasts, upgrade download, offline update
 * check, the video player and push notifications. Most tests build MainActivity through main(),
 * which starts the server first. They then wait with Net.until while replies arrive on other
 * threads. State is set up and checked in the USER_PRIVATE_DATA preferences. Some tests register
 * this object on the EventBus, which counts RefreshEvent and CloseEvent posts in refreshes and
 * closes.
 */
package com.ixrelor.nonferrous;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.igexin.sdk.PushManager;
import com.ixrelor.nonferrous.activity.FullScreenActivity;
import com.ixrelor.nonferrous.activity.message.DeadlinesNoteActivity;
import com.ixrelor.nonferrous.activity.message.MessageActivity;
import com.ixrelor.nonferrous.activity.news.DetailPushActivity;
import com.ixrelor.nonferrous.activity.sms.NotificationSMSActivity;
import com.ixrelor.nonferrous.activity.web.WebviewNewViewActivity;

import com.ixrelor.nonferrous.activity.login.LoginActivity;
import com.ixrelor.nonferrous.activity.web.MyPrivilegeActivity;
import com.ixrelor.nonferrous.event.CloseEvent;
import com.ixrelor.nonferrous.event.RefreshEvent;
import com.ixrelor.nonferrous.model.NewsItem;
import com.ixrelor.nonferrous.util.NewsDbHelper;
import com.ixrelor.nonferrous.util.PrefsUtils;
import com.meltalia.integral.mymodule.app2.activity.IntegralMainActivity;
import com.meltalia.integral.mymodule.app2.util.IntentUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShellTest {

    /**
     * Context for preferences, system services and the news database.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private int refreshes;
    private int closes;

    /**
     * EventBus calls this only while the test object is registered.
     */
    public void onEvent(RefreshEvent event) {
        refreshes++;
    }

    public void onEvent(CloseEvent event) {
        closes++;
    }

    /**
     * Gives an empty string for an absent key, so checks can call startsWith and contains without
     * null checks.
     */
    private String pref(String key) {
        return PrefsUtils.getString2(app, "USER_PRIVATE_DATA", key, "");
    }

    /**
     * Starts the server before setup so MainActivity's start requests reach it; setup runs the
     * activity up to resumed.
     */
    private static ActivityController<MainActivity> main() {
        Net.server();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Runs the main looper for a while with replies coming in (for "nothing happens" checks). */
    private static void settle() throws Exception {
        // A fixed 30 rounds of idling with 50 ms sleeps, about 1.5 s, for checks that expect
        // nothing to change.
        for (int i = 0; i < 30; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Idles first so queued starts happen, then takes the next started intent. Each call consumes
     * one, and it returns null when none was started.
     */
    private static String started(android.app.Activity activity) {
        shadowOf(getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void startScreenAdIsStoredWhenItsHashChangesAndShownByTheSplashUntilItsEndTime() throws Exception {
        // First start: the ad's picture URL must get stored.
        main();
        assertTrue(Net.until(() -> pref("START_SCREEN_PICURL").startsWith("http://home.example/pic/start_")));
        String url = pref("START_SCREEN_PICURL");
        // A marked URL that survives a second start shows an unchanged ad is not stored again.
        PrefsUtils.putString2(app, "USER_PRIVATE_DATA", "START_SCREEN_PICURL", url + "?kept");
        main();
        settle();
        assertEquals(url + "?kept", pref("START_SCREEN_PICURL"));
        PrefsUtils.putString2(app, "USER_PRIVATE_DATA", "START_SCREEN_PICURL", url);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ImageView screen = (ImageView) splash.findViewById(R.id.screenIV);
        long created = android.os.SystemClock.uptimeMillis();
        // Loops on the clock rather than a count, since a task may move the clock on. No picture
        // may appear within the first second.
        while (android.os.SystemClock.uptimeMillis() - created < 1000) { // no ad before 1 s (a task may move the clock on)
            assertNull(screen.getDrawable());
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(Net.until(() -> screen.getDrawable() != null));
        // Once the picture is shown nothing has started yet. One more second starts MainActivity
        // and finishes the splash.
        assertNull(started(splash));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());

        // With an end time one second past, the splash must show no ad even after waiting.
        PrefsUtils.putLong2(app, "USER_PRIVATE_DATA", "START_SCREEN_ENDTIME", System.currentTimeMillis() - 1000);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        assertNull(((ImageView) splash.findViewById(R.id.screenIV)).getDrawable());
    }

    @Test
    public void homeTabAgainRefreshesHomeAndBackTwiceExits() throws Exception {
        ActivityController<MainActivity> controller = main();
        MainActivity main = controller.get();
        EventBus.getDefault().register(this);
        try {
            main.findViewById(R.id.accountTab).performClick();
            main.findViewById(R.id.homeTab).performClick();
            assertEquals(0, main.viewPager.getCurrentItem());
            main.findViewById(R.id.homeTab).performClick();
            // After the three clicks exactly two RefreshEvents must have been posted.
            assertEquals(2, refreshes);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The same back event twice: the first only shows the exit hint, and the second finishes
        // the activity.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("连续点击返回键将退出客户端", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
        controller.pause().stop().destroy();
        // Destroying the activity must unregister it from the EventBus.
        assertFalse(EventBus.getDefault().isRegistered(main));
    }

    @Test
    public void signsInOncePerDayPerUserName() throws Exception {
        Net.logIn(app);
        JSONObject user = Net.server().user("user_id", "10001");
        // Clearing last_sign lets a new sign-in show on the server's user record.
        user.remove("last_sign");
        ActivityController<MainActivity> main = main();
        String today = StubServer.today();
        assertTrue(Net.until(() -> pref("PREF_NEW_SIGN_DATE_KEY").contains("demo")));
        // The store maps a date to the user names signed in on it, e.g. {today:["demo"]}.
        assertEquals(new JSONObject().put(today, new JSONArray().put("demo")).toString(), pref("PREF_NEW_SIGN_DATE_KEY"));
        assertEquals(today, user.getString("last_sign"));

        user.remove("last_sign");
        main.pause().resume();
        settle();
        // A resume on the same day under the same name must not sign in again, so the field stays
        // absent.
        assertFalse(user.has("last_sign"));

        // An old date in the store makes the next resume sign in again and record today.
        PrefsUtils.putString2(app, "USER_PRIVATE_DATA", "PREF_NEW_SIGN_DATE_KEY", "{\"2000-01-01\":[\"demo\"]}");
        main.pause().resume();
        assertTrue(Net.until(() -> user.has("last_sign")));
        assertTrue(Net.until(() -> pref("PREF_NEW_SIGN_DATE_KEY").contains(today)));

        PrefsUtils.putString2(app, "USER_PRIVATE_DATA", "USER_NAME_KEY", "demo2");
        main.pause().resume();
        // A new user name on the same day is appended to today's list after demo.
        assertTrue(Net.until(() -> pref("PREF_NEW_SIGN_DATE_KEY").contains("\"demo\",\"demo2\"")));
    }

    @Test
    public void rightsAreStoredAtStartAndFromTheBackground() throws Exception {
        Net.logIn(app);
        ActivityController<MainActivity> main = main();
        assertTrue(Net.until(() -> pref("USER_PERMISSION_KEY3").startsWith("{\"code\":\"0\"")));
        // For this user the stored rights reply has code 0 and an empty nms list.
        assertEquals(0, new JSONObject(pref("USER_PERMISSION_KEY3")).getJSONObject("info").getJSONArray("nms").length());

        PrefsUtils.putString2(app, "USER_PRIVATE_DATA", "USER_PERMISSION_KEY3", "");
        // Makes the launcher the top task, so stopping MainActivity looks like leaving the app.
        // The rights must then be fetched and stored again.
        ActivityManager.RunningTaskInfo launcher = new ActivityManager.RunningTaskInfo();
        launcher.topActivity = new ComponentName("com.android.launcher", "com.android.launcher.Home");
        shadowOf((ActivityManager) app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(launcher));
        main.pause().stop();
        assertTrue(Net.until(() -> pref("USER_PERMISSION_KEY3").contains("\"nms\"")));
    }

    @Test
    public void expiredLoginAsksToLogInAgainAndEitherAnswerClearsTheUser() throws Exception {
        EventBus.getDefault().register(this);
        try {
            // One round per button. Both must clear the id, token and name and delete the stored
            // item, but only the positive one opens LoginActivity.
            for (int button : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
                Net.logIn(app);
                PrefsUtils.putString2(app, "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", "expired");
                NewsItem pushed = new NewsItem();
                pushed.setNewsId(77);
                // Stores item 77 under type 7, so the test can check that clearing the user also
                // deletes it.
                new NewsDbHelper(app).saveSciNews(Collections.singletonList(pushed), 7);
                MainActivity main = main().get();
                assertTrue(Net.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                assertEquals("登录信息已失效，请重新登录", shadowOf(dialog).getMessage().toString());
                dialog.getButton(button).performClick();
                shadowOf(getMainLooper()).idle();
                assertEquals("", pref("USER_ID_KEY") + pref("ACCESS_TOKEN_KEY") + pref("USER_NAME_KEY"));
                assertNull(new NewsDbHelper(app).findNews(7, "77"));
                assertEquals(button == AlertDialog.BUTTON_POSITIVE ? LoginActivity.class.getName() : null, started(main));
                // Resets the latest dialog so the next round waits for a fresh one.
                ShadowAlertDialog.reset();
            }
            // Each round must post one CloseEvent.
            assertEquals(2, closes);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void pointsBroadcastsOpenLoginOrPrivileges() throws Exception {
        MainActivity main = main().get();
        IntegralMainActivity points = Robolectric.buildActivity(IntegralMainActivity.class).setup().get();
        // A local LOGIN_ACTION broadcast from the points screen must make MainActivity open login.
        IntentUtils.sendLocalBroadcast(points, MainActivity.LOGIN_ACTION);
        assertEquals(LoginActivity.class.getName(), started(main));
        points.findViewById(R.id.privilegeTV).performClick();
        // Logged out, the privileges link also leads to login; after logging in it opens
        // MyPrivilegeActivity.
        assertEquals(LoginActivity.class.getName(), started(main));
        Net.logIn(app);
        points.findViewById(R.id.privilegeTV).performClick();
        assertEquals(MyPrivilegeActivity.class.getName(), started(main));
    }

    @Test
    public void upgradeOfferedAtMainStartDownloadsTheApkUnlessStorageIsMissing() throws Exception {
        JSONObject versions = Net.server().data("app").getJSONObject("versions");
        JSONObject current = versions.getJSONObject("9");
        // Raises the version code for product type 9, the logged-in type, so the start check
        // offers an upgrade. The finally block puts the old entry back.
        versions.put("9", new JSONObject(current.toString()).put("version_code", 24));
        try {
            MainActivity main = main().get();
            assertTrue(Net.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(getMainLooper()).idle();
            // Before storage is mounted, accepting the offer only shows this toast.
            assertEquals("存储卡暂时不可用，无法下载", ShadowToast.getTextOfLatestToast());

            ShadowAlertDialog.reset();
            // Mounting storage and installing the downloads provider lets the second offer queue a
            // download.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            PackageInfo downloads = new PackageInfo();
            downloads.packageName = "com.android.providers.downloads";
            shadowOf(app.getPackageManager()).installPackage(downloads);
            main.checkUpdate(main, false);
            assertTrue(Net.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(getMainLooper()).idle();
            // The id stored under DOWNLOAD_TASK_ID_KEY finds the request, whose URI must be the
            // version's address.
            long id = PrefsUtils.getLong2(app, "DOWNLOAD_TASK_PREF", "DOWNLOAD_TASK_ID_KEY", -1);
            DownloadManager.Request request = shadowOf(app.getSystemService(DownloadManager.class)).getRequest(id);
            assertEquals(current.getString("address"), shadowOf(request).getUri().toString());
        } finally {
            versions.put("9", current);
        }
    }

    @Test
    public void updateCheckWithoutNetworkSaysSo() throws Exception {
        // With no active network, the loading dialog opened at start must show the no-network
        // text.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        main();
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.loadingMessage);
        assertEquals("当前无网络连接，请稍后重试", message.getText().toString());
    }

    @Test
    public void playVideoLinkOpensTheFullScreenPlayerWhoseBackButtonClosesIt() throws Exception {
        Intent page = new Intent(app, WebviewNewViewActivity.class).putExtra("url", "http://home.example/video.html");
        WebView web = (WebView) Robolectric.buildActivity(WebviewNewViewActivity.class, page).setup().get().findViewById(R.id.webView);
        // The video query holds the URL-encoded MP4 address, and the player must receive it
        // decoded.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mtd://play_video?video=http%3A%2F%2Fhome.example%2Fv%2F1.mp4");
        Intent next = shadowOf(app).getNextStartedActivity();
        FullScreenActivity player = Robolectric.buildActivity(FullScreenActivity.class, next).setup().get();
        VideoView video = (VideoView) player.findViewById(R.id.videoView);
        assertEquals("http://home.example/v/1.mp4", shadowOf(video).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        // Reporting the video as prepared hides the progress bar; the back image then finishes the
        // player.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, player.findViewById(R.id.progressBar).getVisibility());
        player.findViewById(R.id.backImageView).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void pushedMessagesBecomeNotificationsAndANewClientIdIsSentWithTheSignIn() throws Exception {
        Net.logIn(app);
        PushManager push = PushManager.getInstance();
        push.initialize(app);
        String cid = push.getClientid(app);
        // The client id must be stored locally, flagged as sent with the sign-in and saved on the
        // server's user.
        assertTrue(Net.until(() -> PrefsUtils.getBoolean2(app, "USER_PRIVATE_DATA", "PREF_SIGN_CLIENT_ID_KEY", false)));
        assertEquals(cid, PrefsUtils.getString2(app, "APP_STATIC_PREF", "PREF_CLIENT_ID", ""));
        assertEquals(cid, Net.server().user("user_id", "10001").getString("client_id"));

        // Maps each infotype to the activity its notification must open.
        Map<String, Class<?>> opens = new HashMap<String, Class<?>>();
        opens.put("5", NotificationSMSActivity.class);
        opens.put("31", MessageActivity.class);
        opens.put("30", DeadlinesNoteActivity.class);
        opens.put("1", DetailPushActivity.class);
        for (String type : opens.keySet()) {
            // Type goes into the id, title and infotype, so each notification can be matched back
            // to it.
            push.sendPayload(app, new JSONObject().put("id", "9" + type).put("title", "快讯" + type).put("infotype", type)
                    .put("pushDate", "2026-12-16 08:00").toString().getBytes("UTF-8"));
        }
        shadowOf(getMainLooper()).idle();
        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(4, shown.size());
        for (Notification notification : shown) {
            // The notification text is two characters followed by the type.
            String type = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString().substring(2);
            Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(opens.get(type).getName(), tap.getComponent().getClassName());
            assertEquals("快讯" + type, notification.tickerText.toString());
        }
    }
}
