/*
 * Exercises the SMS list screen: opening from the home tile, paging, category and date filters,
 * the row dialog's copy, collect and cancel, the no-right dialog and an expired session.
 * logInWithRight is shared with the other SMS tests. It stores the full rights in the app but lets
 * the server grant either the same rights or none, and that gap is what reaches the no-right and
 * narrowed-right paths. open() calls Net.settle and then builds the screen with a plain intent.
 * Filters are picked through the popups the screen shows, found as the application's latest popup
 * window.
 */
package com.ixrelor.nonferrous.activity.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrelor.nonferrous.MainActivity;
import com.ixrelor.nonferrous.Net;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.event.CollectChangedEvent;
import com.ixrelor.nonferrous.util.PrefsUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SmsMainActivityTest {

    /**
     * Three classes: 铜 with two subclasses, 铝 and 锌 with one each. The category test cuts the
     * string just before class_id 2 and closes the array, which leaves 铜 alone.
     */
    static final String RIGHTS = "{\"nms\":[{\"class_id\":1,\"class_name\":\"铜\",\"sub_info\":[{\"sub_id\":101,\"sub_name\":\"铜早评\"},"
            + "{\"sub_id\":102,\"sub_name\":\"铜现货\"}]},{\"class_id\":2,\"class_name\":\"铝\",\"sub_info\":[{\"sub_id\":201,"
            + "\"sub_name\":\"铝现货\"}]},{\"class_id\":3,\"class_name\":\"锌\",\"sub_info\":[{\"sub_id\":301,\"sub_name\":\"锌现货\"}]}]}";

    private final Application app = RuntimeEnvironment.getApplication();

    /** Logs user 10001 in with the SMS right granted on the server and stored in the app, as the login does. */
    static void logInWithRight(Context context, boolean serverGrants) throws Exception {
        Net.logIn(context);
        // The app side always holds all three classes, whatever the server grants.
        Net.rights(context, RIGHTS);
        // With serverGrants false the server grants an empty nms list, although the app still
        // lists every class.
        Net.server().grantPower("10001", new JSONObject(serverGrants ? RIGHTS : "{\"nms\":[]}"));
    }

    private SmsMainActivity open() throws Exception {
        Net.settle();
        SmsMainActivity sms = Robolectric.buildActivity(SmsMainActivity.class, new Intent(app, SmsMainActivity.class))
                .setup().get();
        return sms;
    }

    private void pick(ListView list, String text) {
        // Each row whose adapter item equals text as a String is clicked, with a freshly built row
        // view. Duplicates are each clicked, and non-String items never match.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
    }

    @Test
    public void homeTileOpensTheListThatRefreshesAndLoadsMore() throws Exception {
        logInWithRight(app, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.smsLayout).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SmsMainActivity.class.getName(), next.getComponent().getClassName());
        SmsMainActivity sms = Robolectric.buildActivity(SmsMainActivity.class, next).setup().get();
        // The first page holds ten rows, newest first, with 5024 at the top.
        assertTrue(Net.step(() -> sms.items.size() == 10));
        assertEquals("https", Net.server().scheme("/nm/2/nms/getnmslist"));
        assertEquals("5024", sms.items.get(0).getOid());
        assertEquals("铜", sms.items.get(0).getTypeName());
        assertEquals("铜箔企业加工费报价上调。", sms.items.get(0).getContent());

        Steps.loadMore(sms.listView); // asks for the rows after the last item's oid
        assertTrue(Net.step(() -> sms.items.size() == 20));
        // Index 10, the first row of the second page, is 5014.
        assertEquals("5014", sms.items.get(10).getOid());
    }

    private static int months(TextView label) {
        // A label of the form Y年M月 splits into Y and M and yields Y*12+M, so two months compare as
        // one integer.
        String[] parts = label.getText().toString().split("[年月]");
        return Integer.parseInt(parts[0]) * 12 + Integer.parseInt(parts[1]);
    }

    @Test
    public void filtersByCategoryAndByDate() throws Exception {
        logInWithRight(app, true);
        SmsMainActivity sms = open();
        assertTrue(Net.step(() -> sms.items.size() == 10));
        sms.findViewById(R.id.layoutMenu).performClick();
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        pick((ListView) menu.getContentView().findViewById(R.id.menuList), "铝");
        assertFalse(menu.isShowing());
        assertEquals("铝", ((TextView) sms.findViewById(R.id.menuNameT)).getText().toString());
        // The 铝 category lists three messages, 5011 first.
        assertTrue(Net.step(() -> sms.items.size() == 3));
        assertEquals("5011", sms.items.get(0).getOid());

        sms.findViewById(R.id.calendarI).performClick();
        PopupWindow calendar = shadowOf(app).getLatestPopupWindow();
        TextView month = (TextView) calendar.getContentView().findViewById(R.id.popupwindow_calendar_month);
        // Clicks last-month while the shown month is after the target and next-month while it is
        // before. The loop never ends if the label cannot reach the target.
        for (int shown = months(month); shown != 2026 * 12 + 12; shown = months(month)) { // to December 2026
            calendar.getContentView().findViewById(shown > 2026 * 12 + 12 ? R.id.popupwindow_calendar_last_month
                    : R.id.popupwindow_calendar_next_month).performClick();
        }
        TextView day = null;
        // Takes the first touchable cell reading exactly "3". If there is none, day stays null and
        // the click throws.
        for (android.view.View cell : calendar.getContentView().findViewById(R.id.popupwindow_calendar).getTouchables()) {
            if (day == null && "3".equals(((TextView) cell).getText().toString())) {
                day = (TextView) cell;
            }
        }
        day.performClick();
        calendar.getContentView().findViewById(R.id.popupwindow_calendar_bt_enter).performClick();
        assertFalse(calendar.isShowing());
        // With 铝 still chosen, the chosen day leaves one message, 5006.
        assertTrue(Net.step(() -> sms.items.size() == 1));
        assertEquals("5006", sms.items.get(0).getOid());

        sms.findViewById(R.id.calendarI).performClick();
        calendar = shadowOf(app).getLatestPopupWindow();
        // Cancel closes the calendar without changing the list.
        calendar.getContentView().findViewById(R.id.popupwindow_calendar_bt_cancel).performClick();
        assertFalse(calendar.isShowing());

        // the app still lists 铝, but the user now holds 铜 alone: the server lists none of 铝's messages
        Net.server().grantPower("10001", new JSONObject(RIGHTS.substring(0, RIGHTS.indexOf(",{\"class_id\":2")) + "]}"));
        sms.findViewById(R.id.layoutMenu).performClick();
        pick((ListView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.menuList), "铝");
        assertTrue(Net.step(() -> sms.items.isEmpty()));
        // An empty result shows the error container.
        assertEquals(android.view.View.VISIBLE, sms.findViewById(R.id.errorContainer).getVisibility());
    }

    /**
     * EventBus subscriber that counts CollectChangedEvent; the bus finds onEvent by its name.
     */
    public static class Collects {
        public int count;

        public void onEvent(CollectChangedEvent event) {
            count++;
        }
    }

    @Test
    public void rowActionsCollectCopyAndCancel() throws Exception {
        logInWithRight(app, true);
        SmsMainActivity sms = open();
        assertTrue(Net.step(() -> sms.items.size() == 10));
        Collects collects = new Collects();
        // The default bus outlives the test, so the subscriber is unregistered in finally even
        // when an assertion fails.
        EventBus.getDefault().register(collects);
        try {
            // Each row click opens sms.dialog for that row; copy puts the row's content on the
            // clipboard and closes the dialog.
            sms.listView.performItemClick(null, 1, 1);
            sms.dialog.findViewById(R.id.copyT).performClick();
            ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("沪铜周五收涨，周线三连阳。", clipboard.getText().toString());
            assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
            assertFalse(sms.dialog.isShowing());

            sms.listView.performItemClick(null, 1, 1);
            sms.dialog.findViewById(R.id.collectT).performClick();
            assertTrue(Net.step(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())));
            assertEquals(1, collects.count);
            sms.listView.performItemClick(null, 1, 1);
            sms.dialog.findViewById(R.id.collectT).performClick();
            // Collecting the same message twice gives the already-collected toast and posts no
            // second event, so the count stays at 1.
            assertTrue(Net.step(() -> "您已收藏过该短讯".equals(ShadowToast.getTextOfLatestToast())));
            assertEquals(1, collects.count);

            sms.listView.performItemClick(null, 1, 1);
            sms.dialog.findViewById(R.id.cancelT).performClick();
            assertFalse(sms.dialog.isShowing());
        } finally {
            EventBus.getDefault().unregister(collects);
        }
    }

    @Test
    public void noRightShowsTheHotlineAndABadSessionClosesTheScreen() throws Exception {
        logInWithRight(app, false);
        SmsMainActivity sms = open();
        // With no server rights, the screen shows a dialog with the hotline.
        assertTrue(Net.step(() -> sms.dialog != null && sms.dialog.isShowing()));
        assertEquals("您还没有开通短讯权限，请联系客户经理开通",
                ((TextView) sms.dialog.findViewById(R.id.upT)).getText().toString());
        assertEquals("400-000-0000", ((TextView) sms.dialog.findViewById(R.id.downT)).getText().toString());
        // This view starts ACTION_DIAL with the hotline as a tel: URI.
        sms.dialog.findViewById(R.id.onClearn).performClick();
        Intent dial = shadowOf(sms).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        // An expired token makes a newly opened list finish itself.
        PrefsUtils.putString2(app, "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", "expired");
        SmsMainActivity again = open();
        assertTrue(Net.step(again::isFinishing));
    }
}
