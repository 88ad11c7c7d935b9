/*
 * Drives the settings screen under Robolectric against the stub server reached through Net, one
 * test per group of entries: change password, push settings, font size, feedback, and about with
 * clear cache and the chart window toggle. Each test starts from a fresh SettingActivity built in
 * open. click turns a tapped row into the intent it started. Replies that arrive later are awaited
 * with Net.until, which takes a condition and returns whether it came true. page reads a push page
 * back as one compact string so whole states can be compared at once, and openPush returns only
 * once both push fragments have views to read.
 */
package com.ixrelor.nonferrous.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ixrelor.nonferrous.Net;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.account.FontSizeActivity;
import com.ixrelor.nonferrous.activity.account.IdeaBackActivity;
import com.ixrelor.nonferrous.activity.account.PushSettingActivity;
import com.ixrelor.nonferrous.activity.account.SettingActivity;
import com.ixrelor.nonferrous.activity.login.LoginActivity;
import com.ixrelor.nonferrous.activity.web.WebviewInnerViewActivity;
import com.ixrelor.nonferrous.model.NewsItem;
import com.ixrelor.nonferrous.util.NewsDbHelper;
import com.ixrelor.nonferrous.util.PrefsUtils;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsTest {

    /**
     * The activity under test, rebuilt before every test, so no test sees another's clicks.
     */
    private SettingActivity settings;

    @Before
    public void open() {
        // Called for its effect on the stub server before the activity is created; the returned
        // server is not kept.
        Net.server();
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * Clicks the view with the given id and then pops the next started activity from the shadow.
     * The result is null when the click started nothing, so callers that read it at once rely on
     * the click starting its activity synchronously.
     */
    private Intent click(int id) {
        settings.findViewById(id).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void changePasswordChecksTheSessionThenOpensThePage() throws Exception {
        // While logged out, the row sends the user to LoginActivity straight away, with no request
        // first.
        assertEquals(LoginActivity.class.getName(), click(R.id.changePwdContainer).getComponent().getClassName());
        Net.logIn(settings);
        settings.findViewById(R.id.changePwdContainer).performClick();
        // Once logged in, the page opens only after a reply, so the test polls with
        // peekNextStartedActivity, which leaves the intent queued, and then takes it with
        // getNextStartedActivity.
        assertTrue(Net.until(() -> shadowOf(settings).peekNextStartedActivity() != null));
        Intent page = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebviewInnerViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://www.infoportal.example/findpwd/?username=demo", page.getStringExtra("url"));

        // With a different access token stored, the check that this click sends ends in the
        // re-login message, read from the dialog that AccountTabTest.answer returns; the null
        // below shows that no page was started.
        PrefsUtils.putString2(settings, "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", "token-old");
        settings.findViewById(R.id.changePwdContainer).performClick();
        assertTrue(Net.until(() -> AccountTabTest.answer() != null));
        assertEquals("您的账号已在其他设备登录，请重新登录", shadowOf(AccountTabTest.answer()).getMessage().toString());
        assertEquals(null, shadowOf(settings).getNextStartedActivity());
    }

    /** The push classes of one page (0 news, 1 prices): name and whether its toggle is on. */
    private static String page(FragmentActivity push, int index) {
        // index is the fragment's position in the support fragment manager. Example result "all
        // on:铜+铝-锌+": the header toggle picks the prefix, and each row adds its name and + or -.
        // Rows are built fresh with getView, so the result does not depend on which rows are on
        // screen.
        View root = push.getSupportFragmentManager().getFragments().get(index).getView();
        ListView list = (ListView) root.findViewById(android.R.id.list);
        StringBuilder out = new StringBuilder(((ToggleButton) root.findViewById(R.id.pushSettingBtn)).isChecked() ? "all on:" : "not all:");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            out.append(((TextView) row.findViewById(R.id.pushNameTextView)).getText())
                    .append(((ToggleButton) row.findViewById(R.id.pushSettingBtn)).isChecked() ? "+" : "-");
        }
        return out.toString();
    }

    private static PushSettingActivity openPush() throws Exception {
        PushSettingActivity push = Robolectric.buildActivity(PushSettingActivity.class).setup().get();
        // The second fragment's view must exist before page(push, 1) can read it; checking the
        // count alone is not enough.
        assertTrue(Net.until(() -> push.getSupportFragmentManager().getFragments().size() == 2
                && push.getSupportFragmentManager().getFragments().get(1).getView() != null));
        return push;
    }

    @Test
    public void pushSettingsAreSentAndReadBack() throws Exception {
        Net.logIn(settings);
        // With the 10001 entry gone from the stored push_settings, the screen opens in the state
        // asserted next: every class on and do-not-disturb off.
        Net.server().data("account").getJSONObject("push_settings").remove("10001");
        assertEquals(PushSettingActivity.class.getName(), click(R.id.pushSettingContainer).getComponent().getClassName());
        PushSettingActivity push = openPush();
        assertEquals("all on:铜+铝+锌+", page(push, 0));
        assertEquals("all on:铜价格+铝价格+", page(push, 1));
        assertTrue(!((ToggleButton) push.findViewById(R.id.disturbBtn)).isChecked());

        View news = push.getSupportFragmentManager().getFragments().get(0).getView();
        ListView list = (ListView) news.findViewById(android.R.id.list);
        list.getAdapter().getView(1, null, list).findViewById(R.id.pushSettingBtn).performClick(); // 铝 off
        // On the news page the header still reads all on after one class is switched off. Only the
        // prices page, switched through its header toggle, turns to not all with both rows off.
        assertTrue(Net.until(() -> page(push, 0).equals("all on:铜+铝-锌+")));
        View prices = push.getSupportFragmentManager().getFragments().get(1).getView();
        prices.findViewById(R.id.pushSettingBtn).performClick(); // all prices off
        assertTrue(Net.until(() -> page(push, 1).equals("not all:铜价格-铝价格-")));
        push.findViewById(R.id.disturbBtn).performClick();
        assertTrue(Net.until(() -> ((ToggleButton) push.findViewById(R.id.disturbBtn)).isChecked()));

        // A second PushSettingActivity loads again from the server, so matching strings show the
        // choices were stored and not only displayed.
        PushSettingActivity again = openPush();
        assertEquals("all on:铜+铝-锌+", page(again, 0));
        assertEquals("not all:铜价格-铝价格-", page(again, 1));
        assertTrue(((ToggleButton) again.findViewById(R.id.disturbBtn)).isChecked());
    }

    @Test
    public void fontSizeSnapsAndIsStored() throws Exception {
        // The font screen is built from the intent the settings row started, so it gets the same
        // extras.
        FontSizeActivity font = Robolectric.buildActivity(FontSizeActivity.class,
                click(R.id.fontSizeContainer)).setup().get();
        SeekBar bar = (SeekBar) font.findViewById(R.id.seekBar);
        // setProgress does not call onStopTrackingTouch, so the test takes the listener from the
        // shadow and calls it itself to act as the finger being lifted.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        bar.setProgress(90);
        drag.onStopTrackingTouch(bar);
        // A drag to 90 snaps to 100 and stores size 8. xhdpi from the Config qualifier means
        // density 2, so the sample text is 24 × 2 = 48 px. A drag to 10 snaps down and stores 0;
        // the default of 4 makes a missing key fail both checks.
        assertEquals(100, bar.getProgress());
        assertEquals(8, PrefsUtils.getInt2(font, "USER_PRIVATE_DATA", "FONT_SIZE", 4));
        assertEquals(24f * 2, ((TextView) font.findViewById(R.id.contentTextView)).getTextSize(), 0.1f);
        bar.setProgress(10);
        drag.onStopTrackingTouch(bar);
        assertEquals(0, PrefsUtils.getInt2(font, "USER_PRIVATE_DATA", "FONT_SIZE", 4));
    }

    @Test
    public void feedbackChecksItsTextAndPostsIt() throws Exception {
        IdeaBackActivity idea = Robolectric.buildActivity(IdeaBackActivity.class,
                click(R.id.ideaBackContainer)).setup().get();
        idea.findViewById(R.id.commitBtn).performClick();
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        EditText content = (EditText) idea.findViewById(R.id.contentEditText);
        // The field accepts 100 characters. Appending a 101st leaves the length at 100, and the
        // counter reads 100/100.
        content.setText(String.join("", Collections.nCopies(100, "好")));
        content.setSelection(100);
        content.getText().append('多'); // typing the 101st character
        assertEquals(100, content.getText().length());
        assertEquals("100/100", ((TextView) idea.findViewById(R.id.contentNumTextView)).getText().toString());

        content.setText("行情页面希望增加铜的期现价差");
        ((EditText) idea.findViewById(R.id.phoneEditText)).setText("13800000000");
        idea.findViewById(R.id.commitBtn).performClick();
        // After a successful post, the success layout replaces the form.
        assertTrue(Net.until(() -> idea.findViewById(R.id.ideaBackSuccessLayout).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, idea.findViewById(R.id.ideaBackLayout).getVisibility());
        JSONArray stored = Net.server().data("account").getJSONArray("feedback");
        // The newest feedback is the last element of the stored array.
        assertEquals("13800000000", stored.getJSONObject(stored.length() - 1).getString("telephone"));
    }

    @Test
    public void aboutClearCacheAndChartWindowToggle() throws Exception {
        assertEquals("http://mo.infoportal.example/static/cabout.html", click(R.id.aboutContainer).getStringExtra("url"));

        NewsItem item = new NewsItem();
        item.setTitle("缓存的推送");
        item.setNewsKey(42);
        item.setPubTime(1765850000L);
        // One item saved under type 7, and a count of 1 checked first, so the count of 0 after
        // confirming shows that the clear removed it.
        new NewsDbHelper(settings).saveSciNews(Collections.singletonList(item), 7);
        assertEquals(1, new NewsDbHelper(settings).queryOlderNews(7, null).size());
        settings.findViewById(R.id.clearCacheContainer).performClick();
        // The confirm dialog is shown synchronously on click, and the positive button runs the
        // clear.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否立即清理已缓存的数据?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(0, new NewsDbHelper(settings).queryOlderNews(7, null).size());

        ToggleButton window = (ToggleButton) settings.findViewById(R.id.newWindowModeToggleButton);
        assertTrue(window.isChecked());
        window.performClick();
        // The toggle starts checked. Clicking it writes false under PREF_HAS_SET_OLD_STYLE_KEY;
        // the default of true passed here means only a written false passes. A new SettingActivity
        // reads the stored value back and shows the toggle unchecked.
        assertEquals(false, PrefsUtils.getBoolean2(settings, "APP_STATIC_PREF", "PREF_HAS_SET_OLD_STYLE_KEY", true));
        assertTrue(!((ToggleButton) Robolectric.buildActivity(SettingActivity.class).setup().get()
                .findViewById(R.id.newWindowModeToggleButton)).isChecked());
    }
}
