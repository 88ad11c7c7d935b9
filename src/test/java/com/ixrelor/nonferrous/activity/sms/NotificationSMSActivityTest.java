/*
 * Opens the SMS detail screen with the intent a push notification carries, an "oid" extra naming
 * one message. When logged out, the screen toasts and starts login. A RESULT_OK coming back from
 * login is what makes it fetch the message, and an oid from a later intent replaces the first.
 * Back from the screen finishes it and starts SplashActivity. An oid the server lacks gives a
 * toast and closes the screen.
 */
package com.ixrelor.nonferrous.activity.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ixrelor.nonferrous.Net;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.SplashActivity;
import com.ixrelor.nonferrous.activity.login.LoginActivity;
import com.ixrelor.nonferrous.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A pushed SMS (push type 5), opened with the intent GexinSdkMsgReceiver puts in its notification. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NotificationSMSActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private NotificationSMSActivity open(String oid) {
        // FLAG_ACTIVITY_NEW_TASK matches a launch from a notification rather than from another
        // activity.
        Intent pushed = new Intent(app, NotificationSMSActivity.class).putExtra("oid", oid)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return Robolectric.buildActivity(NotificationSMSActivity.class, pushed).setup().get();
    }

    @Test
    public void asksForLoginThenShowsTheSmsAndBackOpensTheApp() throws Exception {
        Net.server();
        NotificationSMSActivity sms = open("5005");
        // Without a login the screen fetches nothing; it toasts and starts LoginActivity.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        Intent login = shadowOf(sms).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        SmsMainActivityTest.logInWithRight(app, true);
        // Logging in alone changes nothing on screen; the login result delivered here triggers the
        // request.
        shadowOf(sms).receiveResult(login, Activity.RESULT_OK, null);
        assertTrue(Net.until(() -> sms.contentView.getText().length() > 0));
        // The detail request reaches the server over https.
        assertEquals("https", Net.server().scheme("/nm/2/nms/getsinglenms"));
        assertEquals(View.GONE, sms.promptView.getVisibility());
        assertEquals("LME铜三月收涨0.8%，报8950美元/吨。", sms.contentView.getText().toString());
        assertEquals("2026-12-02 14:20:00", ((TextView) sms.findViewById(R.id.tv_time)).getText().toString());

        // Back finishes the screen and starts SplashActivity in its place.
        sms.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(sms.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(sms).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewerPushWhileLoggedOutIsTheOneShownAfterLogin() throws Exception {
        Net.server();
        Intent first = new Intent(app, NotificationSMSActivity.class).putExtra("oid", "5005");
        ActivityController<NotificationSMSActivity> controller =
                Robolectric.buildActivity(NotificationSMSActivity.class, first).setup();
        // The second push, 5024, arrives while login is still pending, so its content is the one
        // shown after login, not 5005's.
        controller.newIntent(new Intent(app, NotificationSMSActivity.class).putExtra("oid", "5024"));
        NotificationSMSActivity sms = controller.get();
        Intent login = shadowOf(sms).getNextStartedActivity();

        SmsMainActivityTest.logInWithRight(app, true);
        shadowOf(sms).receiveResult(login, Activity.RESULT_OK, null);
        assertTrue(Net.until(() -> sms.contentView.getText().length() > 0));
        assertEquals("铜箔企业加工费报价上调。", sms.contentView.getText().toString());
    }

    @Test
    public void anUnknownSmsShowsTheMessageAndCloses() throws Exception {
        SmsMainActivityTest.logInWithRight(app, true);
        PrefsUtils.putString2(app, "USER_PRIVATE_DATA", "USER_ID_KEY", "10001");
        // Oid 9999 is not on the server: the screen toasts that the message does not exist and
        // finishes itself.
        NotificationSMSActivity sms = open("9999");
        assertTrue(Net.until(sms::isFinishing));
        assertEquals("该短讯不存在", ShadowToast.getTextOfLatestToast());
    }
}
