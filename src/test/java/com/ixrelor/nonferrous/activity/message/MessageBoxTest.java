/*
 * Tests MessageActivity, whose three fragment pages are payments at 0, deadlines at 1 and
 * announcements at 2. list fetches a page's ListView by fragment position, rows counts rows
 * without the footer, and open builds the box with a type extra once Net has settled. Entered from
 * the account tab, the box shows announcements with badges on the other two tabs. Opened with type
 * 2 while logged in, it shows payments, leads to the order and from deadlines to a note. Logged
 * out, it asks for login and falls back to announcements.
 */
package com.ixrelor.nonferrous.activity.message;

import static com.ixrelor.nonferrous.collect.CollectTabTest.click;
import static com.ixrelor.nonferrous.collect.CollectTabTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrelor.nonferrous.Net;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.StartApp;
import com.ixrelor.nonferrous.activity.login.LoginActivity;
import com.ixrelor.nonferrous.activity.news.DetailActivity;
import com.meltalia.news.payproject.agri.OrderConfirmActivity;
import com.meltalia.news.payproject.agri.model.OrderItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The message box (MessageActivity): announcements, deadlines and payments tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MessageBoxTest {

    static ListView list(MessageActivity box, int page) {
        return (ListView) box.getSupportFragmentManager().getFragments().get(page).getView().findViewById(android.R.id.list);
    }

    static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static MessageActivity open(int type) throws Exception {
        Net.server();
        Net.settle();
        // The box is also given window focus, as it would have on screen.
        return Robolectric.buildActivity(MessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class).putExtra("type", type)).setup().windowFocusChanged(true).get();
    }

    @Test
    public void announcementsFromTheAccountTabShowBadgesAndOpenTheirContent() throws Exception {
        Net.logIn(RuntimeEnvironment.getApplication());
        Activity main = StartApp.launch();
        main.findViewById(R.id.accountTab).performClick();
        main.findViewById(R.id.messageContainer).performClick();
        Net.settle();
        MessageActivity box = Robolectric.buildActivity(MessageActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().windowFocusChanged(true).get();
        ListView announcements = list(box, 2);
        // The account tab entry lands on the announcements page, page 2.
        assertTrue(Net.step(() -> rows(announcements) == 3));
        assertEquals(2, box.viewPager.getCurrentItem());
        assertEquals("春节期间服务安排", row(announcements, 0, R.id.titleTextView));
        assertEquals("2", text(box, R.id.payMentsPonit));
        assertEquals("2", text(box, R.id.deadlinesPonit));
        int bar = ((android.graphics.drawable.ColorDrawable) ((View) box.findViewById(R.id.navRadioGroup).getParent())
                .getBackground()).getColor();
        for (TextView tab : new TextView[]{box.payRadioButton, box.deadlinesRadioButton, box.announceRadioButton}) {
            // A contrast ratio of at least 3 between tab text and bar colour, from the relative
            // luminance formula. Example: white text on black gives (1 + 0.05) / (0 + 0.05) = 21.
            float a = android.graphics.Color.luminance(tab.getCurrentTextColor()), b = android.graphics.Color.luminance(bar);
            assertTrue(tab.getText() + " reads on its bar", (Math.max(a, b) + 0.05) / (Math.min(a, b) + 0.05) >= 3);
        }
        click(announcements, 0);
        Intent detail = shadowOf(box).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("9103", detail.getStringExtra("newsKey"));
        // The detail screen gets the time text exactly as the row shows it, plus type "8".
        assertEquals(row(announcements, 0, R.id.timeTextView), detail.getStringExtra("pubTime"));
        assertEquals("8", detail.getStringExtra("type"));
    }

    @Test
    public void paymentsFromThePushLeadToTheOrderAndADeadlineOpensItsNote() throws Exception {
        Net.logIn(RuntimeEnvironment.getApplication());
        MessageActivity box = open(2);
        ListView payments = list(box, 0);
        assertTrue(Net.step(() -> rows(payments) == 2));
        assertEquals("https", Net.server().scheme("/nm/2/msgbox/payments"));
        // Type 2 while logged in opens on payments, page 0.
        assertEquals(0, box.viewPager.getCurrentItem());
        assertEquals("待付款", row(payments, 0, R.id.useStatus));
        assertEquals("¥0.29", row(payments, 0, R.id.useMoney));
        click(payments, 0);
        Intent order = shadowOf(box).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), order.getComponent().getClassName());
        // The order is passed as a serialized OrderItem, and flag marks the origin as metal.
        assertEquals("E201612020002", ((OrderItem) order.getSerializableExtra("orderDetail")).getEPayId());
        assertEquals("metal", order.getStringExtra("flag"));

        box.findViewById(R.id.deadlinesRadioButton).performClick();
        ListView deadlines = list(box, 1);
        assertTrue(Net.step(() -> rows(deadlines) == 2));
        assertEquals("https", Net.server().scheme("/nm/2/msgbox/deadlines"));
        assertEquals("价格库服务将于7天后到期", row(deadlines, 0, R.id.titleTextView));
        click(deadlines, 0);
        Intent note = shadowOf(box).getNextStartedActivity();
        assertEquals("7102", note.getStringExtra("id"));
        Net.settle();
        DeadlinesNoteActivity screen = Robolectric.buildActivity(DeadlinesNoteActivity.class, note).setup().get();
        assertTrue(Net.step(() -> "价格库服务将于7天后到期".equals(text(screen, R.id.title1TextView))));
        // The expected time is formatted with the screen's own dateFormat, so the check follows
        // its pattern, locale and time zone.
        assertEquals(screen.dateFormat.format(new java.util.Date(1765800000000L)), text(screen, R.id.timeTextView));
    }

    @Test
    public void loggedOutPaymentsAskForLoginAndShowAnnouncements() throws Exception {
        MessageActivity box = open(2);
        // While logged out, type 2 starts LoginActivity at once and the box falls back to
        // announcements.
        assertEquals(LoginActivity.class.getName(), shadowOf(box).getNextStartedActivity().getComponent().getClassName());
        ListView announcements = list(box, 2);
        assertTrue(Net.step(() -> rows(announcements) == 3));
        assertEquals(2, box.viewPager.getCurrentItem());
        // No payments badge is shown while logged out.
        assertEquals(View.GONE, box.findViewById(R.id.payMentsPonit).getVisibility());
    }
}
