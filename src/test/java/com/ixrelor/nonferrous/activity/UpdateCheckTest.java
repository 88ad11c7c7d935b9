/*
 * Checks the update check of SettingActivity against the stub server's app versions entry "9". A
 * higher version_code brings the upgrade dialog. An equal version stays silent when checkUpdate is
 * called with false and toasts 已是最新版本 when the user asks by hand. A missing entry shows the
 * server's error message as a toast. setUp keeps the original entry, and restore puts it back
 * after every test, because each test changes it.
 */
package com.ixrelor.nonferrous.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.ixrelor.nonferrous.Net;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.account.SettingActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    private JSONObject versions;
    private JSONObject current;
    private SettingActivity activity;

    @Before
    public void setUp() throws Exception {
        versions = Net.server().data("app").getJSONObject("versions");
        current = versions.getJSONObject("9");
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @After
    public void restore() throws Exception {
        versions.put("9", current);
    }

    private void checkByHand() {
        activity.findViewById(R.id.updateContainer).performClick();
    }

    @Test
    public void newerVersionOffersTheUpgrade() throws Exception {
        // The entry is copied through toString, so current stays unchanged for restore.
        versions.put("9", new JSONObject(current.toString()).put("version_code", 24));
        checkByHand();
        assertTrue(Net.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("客户端升级", org.robolectric.Shadows.shadowOf(dialog).getTitle().toString());
        assertTrue(org.robolectric.Shadows.shadowOf(dialog).getMessage().toString().contains("\n优化行情页面"));
    }

    @Test
    public void sameVersionSaysLatestOnlyWhenAsked() throws Exception {
        // A call with false, unlike a tap on the row, must show nothing when no newer version
        // exists.
        activity.checkUpdate(activity, false);
        Net.until(() -> false); // the whole wait: no reply may show anything
        assertNull(ShadowToast.getLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        checkByHand();
        assertTrue(Net.until(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void errorCodeShowsTheServerMessage() throws Exception {
        // With no entry for "9", the reply carries an error whose message is toasted.
        versions.remove("9");
        checkByHand();
        assertTrue(Net.until(() -> "未知的产品类型".equals(ShadowToast.getTextOfLatestToast())));
    }
}
