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
import android.view.KeyEvent;
import android.widget.ImageView;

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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import de.greenrobot.event.EventBus;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShellTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private int refreshes;
    private int closes;

    public void onEvent(RefreshEvent event) {
        refreshes++;
    }

    public void onEvent(CloseEvent event) {
        closes++;
    }

    private String pref(String key) {
        return PrefsUtils.getString2(app, "USER_PRIVATE_DATA", key, "");
    }

    private static ActivityController<MainActivity> main() {
        Net.server();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Runs the main looper for a while with replies coming in (for "nothing happens" checks). */
    private static void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static String started(android.app.Activity activity) {
        shadowOf(getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void startScreenAdIsStoredWhenItsHashChangesAndShownByTheSplashUntilItsEndTime() throws Exception {
        main();
        assertTrue(Net.until(() -> pref("START_SCREEN_PICURL").startsWith("http://home.example/pic/start_")));
        String url = pref("START_SCREEN_PICURL");
        PrefsUtils.putString2(app, "USER_PRIVATE_DATA", "START_SCREEN_PICURL", url + "?kept");
        main();
        settle();
        assertEquals(url + "?kept", pref("START_SCREEN_PICURL"));
        PrefsUtils.putString2(app, "USER_PRIVATE_DATA", "START_SCREEN_PICURL", url);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ImageView screen = (ImageView) splash.findViewById(R.id.screenIV);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(screen.getDrawable());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(Net.until(() -> screen.getDrawable() != null));
        assertNull(started(splash));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());

        PrefsUtils.putLong2(app, "USER_PRIVATE_DATA", "START_SCREEN_ENDTIME", System.currentTimeMillis() - 1000);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        assertNull(((ImageView) splash.findViewById(R.id.screenIV)).getDrawable());
    }

    @Test
    public void homeTabAgainRefreshesHomeAndBackTwiceExits() throws Exception {
        MainActivity main = main().get();
        EventBus.getDefault().register(this);
        try {
            main.findViewById(R.id.accountTab).performClick();
            main.findViewById(R.id.homeTab).performClick();
            assertEquals(0, main.viewPager.getCurrentItem());
            main.findViewById(R.id.homeTab).performClick();
            assertEquals(2, refreshes);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("连续点击返回键将退出客户端", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void signsInOncePerDayPerUserName() throws Exception {
        Net.logIn(app);
        JSONObject user = Net.server().user("user_id", "10001");
        user.remove("last_sign");
        ActivityController<MainActivity> main = main();
        String today = StubServer.today();
        assertTrue(Net.until(() -> pref("PREF_NEW_SIGN_DATE_KEY").contains("demo")));
        assertEquals(new JSONObject().put(today, new JSONArray().put("demo")).toString(), pref("PREF_NEW_SIGN_DATE_KEY"));
        assertEquals(today, user.getString("last_sign"));

        user.remove("last_sign");
        main.pause().resume();
        settle();
        assertFalse(user.has("last_sign"));

        PrefsUtils.putString2(app, "USER_PRIVATE_DATA", "PREF_NEW_SIGN_DATE_KEY", "{\"2000-01-01\":[\"demo\"]}");
        main.pause().resume();
        assertTrue(Net.until(() -> user.has("last_sign")));
        assertTrue(Net.until(() -> pref("PREF_NEW_SIGN_DATE_KEY").contains(today)));

        PrefsUtils.putString2(app, "USER_PRIVATE_DATA", "USER_NAME_KEY", "demo2");
        main.pause().resume();
        assertTrue(Net.until(() -> pref("PREF_NEW_SIGN_DATE_KEY").contains("\"demo\",\"demo2\"")));
    }

    @Test
    public void rightsAreStoredAtStartAndFromTheBackground() throws Exception {
        Net.logIn(app);
        ActivityController<MainActivity> main = main();
        assertTrue(Net.until(() -> pref("USER_PERMISSION_KEY3").startsWith("{\"code\":\"0\"")));
        assertEquals(0, new JSONObject(pref("USER_PERMISSION_KEY3")).getJSONObject("info").getJSONArray("nms").length());

        PrefsUtils.putString2(app, "USER_PRIVATE_DATA", "USER_PERMISSION_KEY3", "");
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
            for (int button : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
                Net.logIn(app);
                PrefsUtils.putString2(app, "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", "expired");
                NewsItem pushed = new NewsItem();
                pushed.setNewsId(77);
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
                ShadowAlertDialog.reset();
            }
            assertEquals(2, closes);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void pointsBroadcastsOpenLoginOrPrivileges() throws Exception {
        MainActivity main = main().get();
        IntegralMainActivity points = Robolectric.buildActivity(IntegralMainActivity.class).setup().get();
        IntentUtils.sendLocalBroadcast(points, MainActivity.LOGIN_ACTION);
        assertEquals(LoginActivity.class.getName(), started(main));
        points.findViewById(R.id.privilegeTV).performClick();
        assertEquals(LoginActivity.class.getName(), started(main));
        Net.logIn(app);
        points.findViewById(R.id.privilegeTV).performClick();
        assertEquals(MyPrivilegeActivity.class.getName(), started(main));
    }

    @Test
    public void startUpTaskDeletesCachedNewsOlderThanFifteenDays() throws Exception {
        NewsDbHelper helper = new NewsDbHelper(app);
        NewsItem news = new NewsItem();
        news.setNewsId(5);
        helper.saveSciNews(Collections.singletonList(news), 1);
        android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(
                app.getDatabasePath(InitApp.localDbFileName).getPath(), null, 0);
        db.execSQL("UPDATE sci_news SET create_time = ?", new Object[]{System.currentTimeMillis() / 1000 - 16 * 86400});
        db.close();
        new InitAppTask(InitApp.instance).execute();
        assertTrue(Net.until(() -> helper.findNews(1, "5") == null));
    }
}
