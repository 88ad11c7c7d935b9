/*
 * Covers the SMS keyword search, opened through the list screen's search button so the intent is
 * the one the list builds. The main test checks the empty-field toast, a first page of fifteen
 * results and a second page reaching eighteen, then copy and collect from the row dialog. The
 * second test starts with an expired token. It answers the re-login dialog, then stores a valid
 * token before delivering the login result, which repeats the pending search.
 */
package com.ixrelor.nonferrous.activity.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SmsSearchActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private SmsSearchActivity openFromTheList() throws Exception {
        // The list screen is built only to obtain the intent it starts for the search screen.
        SmsMainActivity sms = Robolectric.buildActivity(SmsMainActivity.class, new Intent(app, SmsMainActivity.class))
                .setup().get();
        sms.findViewById(R.id.searchI).performClick();
        Net.settle();
        SmsSearchActivity search = Robolectric.buildActivity(SmsSearchActivity.class, shadowOf(sms).getNextStartedActivity())
                .setup().get();
        search.keywordEdit.requestFocus(); // the user taps the search field (Robolectric keeps the focus it is told)
        shadowOf(search).setCurrentFocus(search.keywordEdit);
        return search;
    }

    @Test
    public void searchesPagesCollectsAndCopies() throws Exception {
        SmsMainActivityTest.logInWithRight(app, true);
        SmsSearchActivity search = openFromTheList();
        // An empty keyword only toasts.
        search.findViewById(R.id.searchI).performClick();
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());

        search.keywordEdit.setText("铜");
        search.findViewById(R.id.searchI).performClick();
        assertTrue(Net.step(() -> search.items.size() == 15));
        assertEquals("https", Net.server().scheme("/nm/2/search/searchsms")); // the session goes over TLS
        Steps.loadMore(search.resultList); // the next page
        // The next page adds three rows; the last row is 5001.
        assertTrue(Net.step(() -> search.items.size() == 18));
        assertEquals("5001", search.items.get(17).getOid());
        assertEquals("2026-12-01 08:30:00", search.items.get(17).getDate());

        search.resultList.performItemClick(null, 2, 2);
        search.bottomDialog.findViewById(R.id.copyT).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("再生铜原料进口量环比增加。", clipboard.getText().toString());
        // The search screen's copy toast has its own wording, unlike the list's "复制成功".
        assertEquals("此信息已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        search.resultList.performItemClick(null, 2, 2);
        search.bottomDialog.findViewById(R.id.collectT).performClick();
        assertTrue(Net.step(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void anExpiredSessionLogsInAgainAndSearchesAgain() throws Exception {
        SmsMainActivityTest.logInWithRight(app, true);
        // Storing "expired" as the token makes the first search fail with the re-login dialog.
        PrefsUtils.putString2(app, "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", "expired");
        SmsSearchActivity search = openFromTheList();
        search.keywordEdit.setText("锌");
        search.findViewById(R.id.searchI).performClick();
        assertTrue(Net.step(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("登录信息已失效，请重新登录", shadowOf(dialog).getMessage().toString());
        // The positive button starts LoginActivity, which the Net.step wait picks up.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Net.step(() -> shadowOf(search).peekNextStartedActivity() != null));
        Intent login = shadowOf(search).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // A valid token is stored before the result arrives, so the repeated 锌 search succeeds
        // with three rows.
        PrefsUtils.putString2(app, "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", "token-10001");
        shadowOf(search).receiveResult(login, Activity.RESULT_OK, null);
        assertTrue(Net.step(() -> search.items.size() == 3));
    }
}
