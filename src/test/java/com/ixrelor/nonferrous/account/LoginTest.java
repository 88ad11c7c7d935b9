/*
 * Tests LoginActivity against Net.server(): logging in from the account tab, input rejected before
 * or after the request, and the register, forgot-password and hotline links. open() builds a fresh
 * LoginActivity before each test, which the first test replaces with one built from the account
 * tab's intent. submit fills both fields, clicks login and returns the latest toast text, or null
 * when the activity finished without a toast. user() reads USER_PRIVATE_DATA, where "" means
 * nothing is stored.
 */
package com.ixrelor.nonferrous.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.EditText;

import com.ixrelor.nonferrous.MainActivity;
import com.ixrelor.nonferrous.Net;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.login.LoginActivity;
import com.ixrelor.nonferrous.activity.web.ExploreTest;
import com.ixrelor.nonferrous.activity.web.WebviewInnerViewActivity;
import com.ixrelor.nonferrous.util.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginTest {

    private LoginActivity login;

    @Before
    public void open() {
        Net.server();
        // Built with an empty intent, since a plain open of the login screen needs no extras.
        login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
    }

    private String submit(String name, String password) throws Exception {
        // Resetting toasts first keeps an earlier submit's toast from being returned; the wait
        // ends on a new toast or on the activity finishing.
        ShadowToast.reset();
        ((EditText) login.findViewById(R.id.et_name)).setText(name);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        Net.until(() -> ShadowToast.getLatestToast() != null || login.isFinishing());
        return ShadowToast.getTextOfLatestToast();
    }

    private static String user(Context context, String key) {
        return PrefsUtils.getString2(context, "USER_PRIVATE_DATA", key, "");
    }

    @Test
    public void logInFromTheAccountTabStoresTheUserAndRightsAndRefreshesTheTab() throws Exception {
        // The controller is kept so the tab's lifecycle can be driven again after the login.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.accountTab).performClick();
        main.get().findViewById(R.id.usernameTextView).performClick();
        // The LoginActivity is built from the intent the username click started, as it would be in
        // the app.
        login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        // A null result means the login finished without a toast.
        assertEquals(null, submit("demo", "123456"));
        assertTrue(Net.until(() -> login.isFinishing()));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("https", Net.server().scheme("/nm/2/login")); // the password hash goes over TLS
        assertEquals("10001", user(login, "USER_ID_KEY"));
        assertEquals("token-10001", user(login, "ACCESS_TOKEN_KEY"));
        assertEquals("demo", user(login, "USER_NAME_KEY"));
        assertEquals("王经理", user(login, "PREF_CONTACT_NAME_KEY"));
        // The stored rights hold an empty "nms" list for this user.
        assertTrue(user(login, "USER_PERMISSION_KEY3").contains("\"nms\":[]"));
        // The last name typed is also kept in the separate USER_PRIVATE_DATA_HISTORY preferences.
        assertEquals("demo", PrefsUtils.getString2(login, "USER_PRIVATE_DATA_HISTORY", "USER_NAME_KEY_LINSHI", ""));
        // Cycling MainActivity back to resumed, as when returning from the login screen, lets the
        // tab show the new user and its logout view.
        main.pause().stop().restart().start().resume();
        assertEquals("demo", AccountTabTest.text(main.get(), R.id.usernameTextView));
        assertEquals(android.view.View.VISIBLE, main.get().findViewById(R.id.logoutTextView).getVisibility());
    }

    @Test
    public void checksRejectBadInputBeforeOrAfterAsking() throws Exception {
        // A name of one space counts as empty, and a wrong password is rejected only after the
        // request, leaving no user id stored.
        assertEquals("请输入会员账号", submit(" ", "123456"));
        assertEquals("请输入密码", submit("demo", ""));
        assertEquals("用户名或密码错误", submit("demo", "654321"));
        assertEquals("", user(login, "USER_ID_KEY"));
        // With no active network, submit is refused with a toast and the screen stays open.
        shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("当前无网络连接，请稍后重试", submit("demo", "123456"));
        assertTrue(!login.isFinishing());
    }

    @Test
    public void registerForgotPasswordAndHotlineOpenTheirTargets() throws Exception {
        login.findViewById(R.id.btn_regist).performClick();
        // Register is started for a result; the name it returns via receiveResult fills et_name.
        Intent register = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(WebviewInnerViewActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("注册", register.getStringExtra("title"));
        assertTrue(register.getStringExtra("url").startsWith("http://api.metals-news.example/mobile/2/goRegister?devicetype=0&producttype=9"));
        shadowOf(login).receiveResult(register, Activity.RESULT_OK, new Intent().putExtra("name", "newuser"));
        assertEquals("newuser", ((EditText) login.findViewById(R.id.et_name)).getText().toString());

        login.findViewById(R.id.forgetPwdBtn).performClick();
        Intent forgot = shadowOf(login).getNextStartedActivity();
        assertEquals("http://api.metals-news.example/nm/2/forgotPassword.html", forgot.getStringExtra("url"));
        // the page's form sends the name typed; the page that answers it loads in the same view
        WebView page = (WebView) Robolectric.buildActivity(WebviewInnerViewActivity.class, forgot).setup().get()
                .findViewById(R.id.webView);
        // Without DOTALL, '.' does not match line breaks, so the form tag and its text input must
        // sit on one line of the page's HTML.
        Matcher form = Pattern.compile("<form action=\"([^\"]*)\".*<input type=\"text\" name=\"([^\"]*)\"")
                .matcher(ExploreTest.html(page));
        assertTrue(form.find());
        // The form's action is resolved against the forgot-password page's URL, with the input's
        // name set to "demo" in the query.
        String typed = new URL(new URL(forgot.getStringExtra("url")), form.group(1) + "?" + form.group(2) + "=demo").toString();
        // Calling the WebViewClient directly stands for the form submit, and the page it answers
        // must load in the same WebView.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, typed);
        assertEquals(typed, shadowOf(page).getLastLoadedUrl());
        assertTrue(ExploreTest.html(page).contains("用户名：demo"));
        // The hotline layout uses ACTION_DIAL, which only opens the dialer with the number filled
        // in.
        login.findViewById(R.id.layout).performClick();
        Intent dial = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getData().toString());
    }
}
