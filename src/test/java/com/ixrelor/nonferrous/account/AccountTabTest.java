/*
 * Tests MainActivity's account tab logged out and logged in by clicking its views and checking
 * what follows: the activities Robolectric records as started, the dialogs, toasts and AppMsg
 * banners shown, and values in the USER_PRIVATE_DATA preferences. accountTab builds every test's
 * screen, so each test begins with the tab opened and its replies in. clickOpens and classOf turn
 * the next started intent into a class, while answer and banner read the reply's dialog and
 * banner. getNextStartedActivity removes the intent it returns, so each check must take the intent
 * its own click started, in click order.
 */
package com.ixrelor.nonferrous.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ixrelor.nonferrous.MainActivity;
import com.ixrelor.nonferrous.Net;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.account.PersonalActivity;
import com.ixrelor.nonferrous.activity.account.PushNewsListActivity;
import com.ixrelor.nonferrous.activity.account.SettingActivity;
import com.ixrelor.nonferrous.activity.login.LoginActivity;
import com.ixrelor.nonferrous.activity.message.MessageActivity;
import com.ixrelor.nonferrous.activity.web.WebviewActivity;
import com.ixrelor.nonferrous.util.PrefsUtils;
import com.meltalia.integral.mymodule.app2.activity.IntegralMainActivity;
import com.meltalia.news.payproject.agri.NewOrdersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountTabTest {

    /** MainActivity as the splash starts it, switched to tab 3 (我的) with the tab's replies in. */
    static MainActivity accountTab(boolean loggedIn) throws Exception {
        // Server and login state are set before setup(), so they already hold when the activity's
        // lifecycle runs.
        Net.server();
        if (loggedIn) {
            Net.logIn(RuntimeEnvironment.getApplication());
        }
        // setup() takes the activity through create, start, resume and making it visible.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.accountTab).performClick();
        ViewPager ticker = (ViewPager) main.findViewById(R.id.msgViewPager);
        // The wait needs both the ticker's pages and the visible remind image; its result is not
        // checked here, so a timeout shows up later as failed assertions.
        Net.until(() -> ticker.getAdapter().getCount() > 0
                && main.findViewById(R.id.activereMindImageView).getVisibility() == View.VISIBLE);
        return main;
    }

    static String text(Activity root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when the click started nothing, Void.class when the intent names no component
     * (such as a tel: intent), and otherwise the target class; clicking settingImageView, for
     * example, yields SettingActivity.class.
     */
    static Class<?> clickOpens(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? Void.class : classOf(next);
    }

    /**
     * A class name that does not load fails the test as an AssertionError instead of a checked
     * exception.
     */
    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The latest dialog that is not a progress dialog (the reply's), or null. */
    static AlertDialog answer() {
        // ProgressDialog extends AlertDialog, so while a request is in flight the latest dialog
        // may be its progress dialog; returning null then keeps Net.until waiting for the reply's
        // own dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog instanceof android.app.ProgressDialog ? null : dialog;
    }

    /** The AppMsg banner's text on the activity, or null. */
    static String banner(Activity activity) {
        // Null when the activity has no view with that id or the view is not a TextView.
        View message = activity.findViewById(android.R.id.message);
        return message instanceof TextView ? ((TextView) message).getText().toString() : null;
    }

    @Test
    public void loggedOutTabShowsHotlineTickerAndBannerAndSendsShortcutsToLogin() throws Exception {
        MainActivity main = accountTab(false);
        assertEquals("您好，请登录", text(main, R.id.usernameTextView));
        assertEquals("400-555-0199", text(main, R.id.phoneTextView));
        // The sign view stays INVISIBLE and keeps its space, while logout is GONE and takes none.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.signTextView).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.logoutTextView).getVisibility());
        ViewPager ticker = (ViewPager) main.findViewById(R.id.msgViewPager);
        assertEquals(2, ticker.getAdapter().getCount()); // the two announcements, no personal rows
        // The remind image opens WebviewActivity with the page passed in the "url" extra.
        main.findViewById(R.id.activereMindImageView).performClick();
        Intent remind = shadowOf(main).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), remind.getComponent().getClassName());
        assertEquals("http://mo.infoportal.example/static/spring.html", remind.getStringExtra("url"));

        // The hotline row starts an intent whose data is a tel: URI built from the shown number.
        main.findViewById(R.id.phoneContainer).performClick();
        assertEquals("tel:400-555-0199", shadowOf(main).getNextStartedActivity().getData().toString());
        // Every shortcut that needs a user sends a logged-out user to LoginActivity; clickOpens
        // consumes each intent, so each pass sees only its own click's intent.
        for (int id : new int[] {R.id.usernameTextView, R.id.mySubContainer, R.id.pushSettingContainer,
                R.id.integralContainer, R.id.myOrderContainer}) {
            assertEquals(LoginActivity.class, clickOpens(main, id));
        }
        // Settings opens without a login.
        assertEquals(SettingActivity.class, clickOpens(main, R.id.settingImageView));
        main.findViewById(R.id.messageContainer).performClick();
        Intent box = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageActivity.class, classOf(box));
        // The default of -1 makes a missing "type" extra fail rather than pass as 0.
        assertEquals(0, box.getIntExtra("type", -1));
    }

    @Test
    public void loggedInTabSignsInOnceADayOpensShortcutsAndLogsOut() throws Exception {
        MainActivity main = accountTab(true);
        assertEquals("demo", text(main, R.id.usernameTextView));
        assertEquals("400-000-0000", text(main, R.id.phoneTextView));
        // Logged in, the ticker has 4 pages against the 2 shown when logged out.
        assertEquals(4, ((ViewPager) main.findViewById(R.id.msgViewPager)).getAdapter().getCount());

        Net.server().user("user_id", "10001").remove("last_points_sign"); // not yet signed in today
        main.findViewById(R.id.signTextView).performClick();
        // The first sign-in of the day shows its result as a banner, not a dialog.
        assertTrue(Net.until(() -> banner(main) != null));
        assertEquals("连续签到1天，获得5积分，明日可获得10积分", banner(main));
        ((android.view.ViewGroup) main.findViewById(android.R.id.message).getParent().getParent())
                .removeView((View) main.findViewById(android.R.id.message).getParent());
        // The first banner's container was removed just above, so banner(main) is null again and
        // the wait below ends only on the second click's banner.
        main.findViewById(R.id.signTextView).performClick();
        assertTrue(Net.until(() -> banner(main) != null));
        assertEquals("今天已经签到过了，明天再来吧", banner(main));

        assertEquals(PersonalActivity.class, clickOpens(main, R.id.mySubContainer));
        assertEquals(PushNewsListActivity.class, clickOpens(main, R.id.pushSettingContainer));
        main.findViewById(R.id.integralContainer).performClick(); // checktoken first
        // peekNextStartedActivity leaves the intent in place so the wait can poll for it, and
        // getNextStartedActivity then consumes it.
        assertTrue(Net.until(() -> shadowOf(main).peekNextStartedActivity() != null));
        assertEquals(IntegralMainActivity.class, classOf(shadowOf(main).getNextStartedActivity()));
        main.findViewById(R.id.myOrderContainer).performClick();
        assertTrue(Net.until(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent orders = shadowOf(main).getNextStartedActivity();
        assertEquals(NewOrdersActivity.class, classOf(orders));
        assertEquals("metal", orders.getStringExtra("flag"));

        // With no active network, the sign click's toast is already shown when performClick
        // returns, with no wait.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.findViewById(R.id.signTextView).performClick();
        assertEquals("您的网络不给力哦~", ShadowToast.getTextOfLatestToast());
        // A connected WiFi network is restored so the logout below can reach the server.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        main.findViewById(R.id.logoutTextView).performClick();
        assertTrue(Net.until(() -> "您好，请登录".equals(text(main, R.id.usernameTextView))));
        // Logging out clears the stored token to "".
        assertEquals("", PrefsUtils.getString2(main, "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", ""));
        assertEquals(View.GONE, main.findViewById(R.id.logoutTextView).getVisibility());
        // Once logged out, the ticker drops back to the 2 announcement pages.
        assertTrue(Net.until(() -> ((ViewPager) main.findViewById(R.id.msgViewPager)).getAdapter().getCount() == 2));
    }

    @Test
    public void expiredOrReplacedSessionAsksToLogInAgain() throws Exception {
        MainActivity main = accountTab(true);
        // Each pair holds a token to store and the dialog message expected for it: a stale token
        // and an empty one.
        String[][] cases = {{"token-old", "您的账号已在其他设备登录，请重新登录"}, {"", "登录信息已失效，请重新登录"}};
        for (String[] c : cases) {
            // The stored token is overwritten before the click, so the integral shortcut's token
            // check fails.
            PrefsUtils.putString2(main, "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", c[0]);
            main.findViewById(R.id.integralContainer).performClick();
            assertTrue(Net.until(() -> answer() != null));
            AlertDialog dialog = answer();
            assertEquals(c[1], shadowOf(dialog).getMessage().toString());
            // While the dialog is up, nothing has been started.
            assertEquals(null, shadowOf(main).getNextStartedActivity());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Idling the main looper runs the work the positive button posts before the started
            // activity is read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(LoginActivity.class, classOf(shadowOf(main).getNextStartedActivity()));
            assertEquals("", PrefsUtils.getString2(main, "USER_PRIVATE_DATA", "USER_ID_KEY", ""));
            // Resetting the dialogs keeps answer() from finding this case's dialog, and Net.logIn
            // restores a valid session for the next case.
            ShadowAlertDialog.reset();
            Net.logIn(main);
        }
    }
}
