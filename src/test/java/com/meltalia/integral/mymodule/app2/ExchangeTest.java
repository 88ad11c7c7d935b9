/*
 * Robolectric tests for the points gift-exchange screens for physical, cash and info gifts, run
 * against the "points" data behind Net.server(). Before each test, user 10001 has 500 points both
 * in that store and in local preferences. The user's membership entry is saved and then put back
 * after the test. The open() helper starts a screen with a giftId and waits for the gift's name.
 * The confirm() helper accepts the exchange dialog, then builds and loads the result screen the
 * request starts. Tests check form validation, point deductions, result details, and the refusals
 * for too few points or no membership.
 */
package com.meltalia.integral.mymodule.app2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.ixrelor.nonferrous.Net;
import com.meltalia.integral.mymodule.app2.exchange.ExchangeCrashActivity;
import com.meltalia.integral.mymodule.app2.exchange.ExchangeCrashResultActivity;
import com.meltalia.integral.mymodule.app2.exchange.ExchangeInfoActivity;
import com.meltalia.integral.mymodule.app2.exchange.ExchangeInfoResultActivity;
import com.meltalia.integral.mymodule.app2.exchange.ExchangeObjectActivity;
import com.meltalia.integral.mymodule.app2.exchange.ExchangeObjectResultActivity;
import com.meltalia.integral.mymodule.app2.util.PreferencesUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ExchangeTest {

    private Context app;
    private Object membership; // user 10001's membership as stored before the test (none: no user is a member)

    @Before
    public void logIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The server score and the locally cached score are both set to 500 so that they agree.
        Net.server().data("points").getJSONObject("scores").put("10001", 500);
        membership = Net.server().data("points").getJSONObject("members").opt("10001");
        Net.logIn(app);
        PreferencesUtils.putInt3(app, "USER_PRIVATE_DATA", "MY_SCORE", 500);
    }

    /** This test's own call: makes user 10001 an official member. */
    private static void member() throws Exception {
        Net.server().data("points").getJSONObject("members").put("10001", "1");
    }

    @After
    public void restoreMembership() throws Exception {
        // If no membership was stored, membership is null, and org.json's put with a null value
        // removes the key again.
        Net.server().data("points").getJSONObject("members").put("10001", membership);
    }

    /** Opens an exchange screen as the gift list does and waits for the gift's name. */
    private Activity open(Class<? extends Activity> screen, String giftId, final String name) throws Exception {
        final Activity activity = Robolectric.buildActivity(screen,
                new Intent(app, screen).putExtra("giftId", giftId)).setup().get();
        assertTrue(Net.until(() -> name.equals(((TextView) activity.findViewById(R.id.titleTv)).getText().toString())));
        return activity;
    }

    /** Confirms the exchange dialog and returns the result screen it starts, set up and loaded. */
    private Activity confirm(Activity activity, final int loadedView) throws Exception {
        activity.findViewById(R.id.exchangeBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您确认立即兑换吗？", ((TextView) dialog.findViewById(R.id.messageTextView)).getText().toString());
        dialog.findViewById(R.id.rightTextView).performClick();
        // The result screen is started only after the exchange request answers. It is then built
        // from the started intent's own class and extras, so it loads what a real launch would.
        assertTrue(Net.until(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        final Activity result = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // The result screen counts as loaded once the given view shows any text.
        assertTrue(Net.until(() -> ((TextView) result.findViewById(loadedView)).getText().length() > 0));
        return result;
    }

    private static void fill(Activity activity, String name, String phone, String address, String postcode) {
        ((TextView) activity.findViewById(R.id.recipientTv)).setText(name);
        ((TextView) activity.findViewById(R.id.phoneTv)).setText(phone);
        ((TextView) activity.findViewById(R.id.addressTv)).setText(address);
        ((TextView) activity.findViewById(R.id.postcodeTv)).setText(postcode);
        activity.findViewById(R.id.exchangeBtn).performClick();
    }

    @Test
    public void physicalGiftChecksTheAddressThenExchangesAndShowsTheOrder() throws Exception {
        member();
        Activity gift = open(ExchangeObjectActivity.class, "1", "保温杯");
        // Each row holds name, phone, address and postcode, with exactly one field invalid,
        // followed by the toast that error must produce. No confirm dialog may be showing
        // afterward.
        String[][] bad = {
                {"", "13812345678", "北京市海淀区", "100080", "请填写收件人姓名"},
                {"张三3", "13812345678", "北京市海淀区", "100080", "请填写正确的收件人姓名"},
                {"张三", "12345", "北京市海淀区", "100080", "请填写正确的收件人手机号码"},
                {"张三", "13812345678", " ", "100080", "请填写收件人地址"},
                {"张三", "13812345678", "北京市#海淀区", "100080", "请填写正确的收件人地址"},
                {"张三", "13812345678", "北京市海淀区", "1000", "请填写正确的收件人邮编"}};
        for (String[] form : bad) {
            fill(gift, form[0], form[1], form[2], form[3]);
            assertEquals(form[4], ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        }
        ((TextView) gift.findViewById(R.id.recipientTv)).setText("张三");
        ((TextView) gift.findViewById(R.id.postcodeTv)).setText("100080");
        Activity result = confirm(gift, R.id.billCodeTv);
        assertEquals(ExchangeObjectResultActivity.class, result.getClass());
        // 500 − 100 = 400 for the cup.
        assertEquals("400", Net.server().data("points").getJSONObject("scores").getString("10001"));
        assertEquals("已减除 100 积分", ((TextView) result.findViewById(R.id.typeNameTv)).getText().toString());
        assertEquals("张三", ((TextView) result.findViewById(R.id.receiptTv)).getText().toString());

        // a shipped exchange shows its tracking number
        final Activity shipped = Robolectric.buildActivity(ExchangeObjectResultActivity.class, new Intent(app,
                ExchangeObjectResultActivity.class).putExtra("type", "sw").putExtra("exchange_id", "1")).setup().get();
        // An exchange_id with type sw opens an existing order, whose tracking number loads from
        // the store.
        assertTrue(Net.until(() -> "SF1234567890".equals(((TextView) shipped.findViewById(R.id.kddhTv)).getText().toString())));
    }

    @Test
    public void cashAndInfoGiftsExchangeAndShowTheirResults() throws Exception {
        member();
        Activity cash = confirm(open(ExchangeCrashActivity.class, "2", "话费充值卡"), R.id.exchangCodeTv);
        assertEquals(ExchangeCrashResultActivity.class, cash.getClass());
        String code = ((TextView) cash.findViewById(R.id.exchangCodeTv)).getText().toString();
        assertTrue(code.startsWith("CODE"));
        cash.findViewById(R.id.copyCodeTv).performClick();
        // The dialog's left button copies the code to the clipboard and shows the toast checked
        // below.
        ShadowDialog.getLatestDialog().findViewById(R.id.leftTextView).performClick();
        assertEquals(code, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("请先下载安装微信客户端软件再进行兑换", ShadowToast.getTextOfLatestToast());

        Activity info = confirm(open(ExchangeInfoActivity.class, "3", "行情月报"), R.id.titleTv);
        assertEquals(ExchangeInfoResultActivity.class, info.getClass());
        assertEquals("行情月报", ((TextView) info.findViewById(R.id.titleTv)).getText().toString());
        assertEquals("已减除 30 积分", ((TextView) info.findViewById(R.id.typeNameTv)).getText().toString());
        info.findViewById(R.id.servicePhoneTv).performClick();
        assertEquals("tel:400-000-0000", shadowOf(info).getNextStartedActivity().getDataString());
        // 500 − 50 for the cash gift − 30 for the report = 420.
        assertEquals("420", Net.server().data("points").getJSONObject("scores").getString("10001"));
    }

    @Test
    public void tooFewPointsOrNoMembershipStopTheExchange() throws Exception {
        Activity dear = open(ExchangeInfoActivity.class, "4", "真皮钱包");
        // Gift 4 costs more than the 500 points held, so the button is disabled and relabelled.
        assertFalse(dear.findViewById(R.id.exchangeBtn).isEnabled());
        assertEquals("积分不足", ((TextView) dear.findViewById(R.id.exchangeBtn)).getText().toString());

        // member() is not called here, so a user without membership gets the membership notice
        // instead of the confirm dialog, and the score stays at 500.
        Activity cash = open(ExchangeCrashActivity.class, "2", "话费充值卡");
        cash.findViewById(R.id.exchangeBtn).performClick();
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.messageTextView)).getText()
                .toString().startsWith("正式会员帐号才享有积分兑换权益"));
        JSONObject scores = Net.server().data("points").getJSONObject("scores");
        assertEquals(500, scores.getInt("10001"));
    }
}
