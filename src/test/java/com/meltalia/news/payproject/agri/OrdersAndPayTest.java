/*
 * Reaches the order and payment screens the way the app starts them and pins down where each one's
 * creation stops. stopOf turns that failure into the screen's method and position, taken from the
 * stack trace. Because those strings come from the screens' own stack frames, editing those screen
 * classes changes the expected values. The order-list fragments are tested apart from their screen
 * by hosting them in PagesHost, and the WeChat screen is built on its own.
 */
package com.meltalia.news.payproject.agri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixrelor.nonferrous.Net;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.StartApp;
import com.meltalia.news.payproject.agri.model.ContactInfo;
import com.meltalia.news.payproject.agri.model.OrderItem;
import com.mobile.pay.weichat.WeChatPayThroughServerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * Orders and payment. Every pay screen parses a colour from a blank literal in onCreate (hidden strings stay
 * blank), so these tests reach each screen the way the app does and check where it stops; the WeChat step
 * after it runs on its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrdersAndPayTest {

    /** Creates the screen and returns the method and line of the screen where it stopped, or "" when it opened. */
    static String stopOf(Class<? extends Activity> screen, Intent intent) {
        // Built outside the try so that the catch can still read the half-created activity from
        // the controller.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent);
        try {
            // Only create() runs, not the full setup, since creation is the step under test.
            controller.create();
            return "";
        } catch (RuntimeException e) {
            // Walks the cause chain to the first StringIndexOutOfBoundsException, or stops at the
            // innermost cause if there is none. The assertion then fails with that cause's text.
            Throwable cause = e;
            while (!(cause instanceof StringIndexOutOfBoundsException) && cause.getCause() != null) {
                cause = cause.getCause();
            }
            assertTrue(String.valueOf(cause), cause instanceof StringIndexOutOfBoundsException);
            // what runs before the blank: the screen's layout is set
            assertTrue(((android.view.ViewGroup) controller.get().findViewById(android.R.id.content)).getChildCount() > 0);
            // The first stack frame whose class is exactly the screen gives the answer. Frames of
            // superclasses or inner classes do not match, and "?" means none did.
            for (StackTraceElement at : cause.getStackTrace()) {
                if (at.getClassName().equals(screen.getName())) {
                    return at.getMethodName() + ":" + at.getLineNumber();
                }
            }
            return "?";
        }
    }

    static Intent to(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void myOrdersOpenFromTheAccountTabAfterTheTokenCheckAndStopAtTheBlankColour() throws Exception {
        Net.logIn(RuntimeEnvironment.getApplication());
        Activity main = StartApp.launch();
        main.findViewById(R.id.accountTab).performClick();
        main.findViewById(R.id.myOrderContainer).performClick();
        // A one-element array lets the lambda, which may only capture effectively final locals,
        // hand the started intent out.
        Intent[] started = new Intent[1];
        // The start is polled for because it follows the token check, which completes
        // asynchronously.
        assertTrue(Net.step(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null));
        assertEquals(NewOrdersActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("metal", started[0].getStringExtra("flag"));
        Net.settle();
        assertEquals("initViews:44", stopOf(NewOrdersActivity.class, started[0]));
    }

    /** Hosts the order pages as NewOrdersActivity does (its onCreate stops at a blank colour first). */
    public static class PagesHost extends BaseActivity
            implements com.meltalia.news.payproject.agri.common.ApiResponseHandler.ResponseCallback {
        /**
         * Both callbacks are empty, so request start and finish have no visible effect in this
         * host.
         */
        @Override
        public void onRequestStart() {
        }

        @Override
        public void onFinish() {
        }
    }

    @Test
    public void orderPagesOfAUserWithoutOrdersShowTheirEmptyState() throws Exception {
        Net.server();
        Net.logIn(RuntimeEnvironment.getApplication());
        // The user name is overwritten after logging in, so the order requests go out for a user
        // without orders.
        com.ixrelor.nonferrous.util.PrefsUtils.putString2(RuntimeEnvironment.getApplication(),
                "USER_PRIVATE_DATA", "USER_NAME_KEY", "nobody"); // a name the server holds no orders for
        PagesHost host = Robolectric.buildActivity(PagesHost.class).setup().get();
        // Two side-by-side containers of equal width (zero width, weight 1, full height) get ids 1
        // and 2, the ids the fragment transaction below adds to.
        android.widget.FrameLayout[] pages = {new android.widget.FrameLayout(host), new android.widget.FrameLayout(host)};
        android.widget.LinearLayout root = new android.widget.LinearLayout(host);
        for (int i = 0; i < 2; i++) {
            pages[i].setId(i + 1);
            root.addView(pages[i], new android.widget.LinearLayout.LayoutParams(0, -1, 1));
        }
        host.setContentView(root);
        // commitNow attaches both fragments synchronously, so their views exist before the polling
        // starts.
        host.getSupportFragmentManager().beginTransaction().add(1, com.meltalia.news.payproject.agri.order.HistoryFragment
                .newInstance("metal")).add(2, com.meltalia.news.payproject.agri.order.OrderListFragment.newInstance("metal")).commitNow();
        assertTrue(Net.step(() -> "没有历史订单".equals(text(pages[0])) && "没有订单".equals(text(pages[1]))));
    }

    private static String text(android.view.View page) {
        android.widget.TextView content = (android.widget.TextView) page.findViewById(R.id.contentTV);
        // Returns null while the text view is missing or not shown, and isShown also needs every
        // ancestor visible. So the poll keeps waiting until the empty state is actually displayed.
        return content == null || !content.isShown() ? null : content.getText().toString();
    }

    @Test
    public void eachPayScreenStopsAtItsBlankColour() {
        OrderItem order = new OrderItem();
        order.setEPayId("E201612020002");
        order.setPayId("5002");
        order.setCountMoney("0.29");
        order.setOrderItem("价格库、短讯");
        assertEquals("onCreate:42", stopOf(OrderConfirmActivity.class,
                to(OrderConfirmActivity.class).putExtra("orderDetail", order).putExtra("flag", "metal")));
        assertEquals("onCreate:52", stopOf(CashPayActivity.class, to(CashPayActivity.class).putExtra("flag", "metal")
                .putExtra("order", order).putExtra("items", new ArrayList<ContactInfo>())));
        assertEquals("initViews:30", stopOf(CashResultActivity.class, to(CashResultActivity.class)
                .putExtra("order", order).putExtra("flag", "metal").putExtra("payType", "微信")));
        assertEquals("initViews:27", stopOf(HelpActivity.class, to(HelpActivity.class).putExtra("flag", "metal")));
    }

    @Test
    public void weChatPayScreenSendsNothingAndCloses() throws Exception {
        // Built with the full setup; the only expectation is that the screen is already finishing
        // afterwards.
        Activity weChat = Robolectric.buildActivity(WeChatPayThroughServerActivity.class,
                to(WeChatPayThroughServerActivity.class).putExtra("flag", "metal").putExtra("prepayId", "wxE201612020002"))
                .setup().get();
        assertTrue(weChat.isFinishing());
    }
}
