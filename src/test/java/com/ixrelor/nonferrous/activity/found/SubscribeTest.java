/*
 * Tests FoundAndOrderActivity, the catalogue where products are picked into a basket and then
 * subscribed. open waits until nine product cells show. cells walks the view tree and collects the
 * shown views with any of the given ids, and products keeps only the cells whose label is not
 * empty. setUp empties the stored basket history so every test starts with an empty basket. The
 * tests cover the five-product cap with editing and submitting the basket, the basket kept across
 * closing and reopening, the hotline, and the login prompts while logged out.
 */
package com.ixrelor.nonferrous.activity.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixrelor.nonferrous.FoundSteps;
import com.ixrelor.nonferrous.Net;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.login.LoginActivity;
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

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SubscribeTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Net.server();
        // Empties the stored basket so that open starts with nothing picked.
        PrefsUtils.putString2(context, "PRODUCT_HISTORY_DATA", "PRODUCT_HISTORY_LIST", "");
    }

    /** Opens the screen with the intent FoundWebViewClient builds for mtd://productlist, once the catalogue is in. */
    private FoundAndOrderActivity open() throws Exception {
        FoundAndOrderActivity activity = Robolectric.buildActivity(FoundAndOrderActivity.class,
                new Intent(context, FoundAndOrderActivity.class)).setup().get();
        assertTrue(Net.step(() -> products(activity).size() == 9));
        return activity;
    }

    /** The product cells shown in the catalogue (or the basket), in order. */
    static List<View> cells(View root, int... ids) {
        List<View> out = new ArrayList<View>();
        collect(root, ids, out);
        return out;
    }

    private static void collect(View view, int[] ids, List<View> out) {
        for (int id : ids) {
            // A view is taken when it matches any of the ids and is shown; hidden views are
            // skipped.
            if (view.getId() == id && view.isShown()) {
                out.add(view);
            }
        }
        // Depth first, so cells come back in layout order.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), ids, out);
            }
        }
    }

    private static List<View> products(FoundAndOrderActivity activity) {
        List<View> out = new ArrayList<View>();
        for (View cell : cells(activity.productList, R.id.layout1, R.id.layout2, R.id.layout3)) {
            // The label is the cell's second child; a cell with empty text is not counted as a
            // product.
            if (((TextView) ((android.view.ViewGroup) cell).getChildAt(1)).getText().length() > 0) {
                out.add(cell);
            }
        }
        return out;
    }

    @Test
    public void pickAtMostFiveEditAndSubmitTheBasket() throws Exception {
        Net.logIn(context);
        FoundAndOrderActivity activity = open();
        assertEquals("铜产业链", activity.productAdapter.getGroup(0));
        List<View> products = products(activity);
        for (int i = 0; i < 5; i++) {
            products.get(i).performClick();
        }
        // Lets pending work run once before the badge is read.
        Net.step(() -> true);
        assertEquals("5", activity.orderCountView.getText().toString());
        // The sixth pick is refused with a dialog, and the selection stays at 5.
        products(activity).get(5).performClick();
        assertEquals("订阅产品超过五个,提交订阅后添加",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(5, activity.productAdapter.getSelectedItems().size());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        activity.findViewById(R.id.orderLayout).performClick();
        FoundSteps.slide(activity.drawerLayout);
        activity.editButton.performClick();
        // In edit mode, tapping the first basket cell takes it out, leaving 4 of the 5 picks.
        cells(activity.findViewById(R.id.orderExpandableListView), R.id.layout1).get(0).performClick();
        activity.editButton.performClick();
        assertEquals(4, activity.selectedItems.size());
        activity.commitButton.performClick();
        // After the submit reply, the count badge is hidden and the screen has set RESULT_OK.
        assertTrue(Net.step(() -> !activity.orderCountView.isShown()));
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JSONArray mine = Net.server().data("found").getJSONObject("subscriptions").getJSONArray("10001");
        // The four submitted products are appended at the end of the stored subscriptions, with
        // 铜精矿 first among them.
        assertEquals("铜精矿", mine.getString(mine.length() - 4));
        // Submitting clears the stored basket; the default "x" makes a missing key fail.
        assertEquals("", PrefsUtils.getString2(context, "PRODUCT_HISTORY_DATA", "PRODUCT_HISTORY_LIST", "x"));
    }

    @Test
    public void basketIsKeptOnBackAndHotlinesDial() throws Exception {
        Net.logIn(context);
        FoundAndOrderActivity activity = open();
        products(activity).get(0).performClick();
        products(activity).get(0).performClick();
        // Picking the same product twice only toasts, so the basket keeps it once.
        assertEquals("该产品已选择", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        products(activity).get(4).performClick();
        activity.findViewById(R.id.backImage).performClick();
        assertTrue(activity.isFinishing());
        // Closing the screen stores the basket as group--product pairs joined by commas.
        assertEquals("铜产业链--电解铜,铝产业链--电解铝",
                PrefsUtils.getString2(context, "PRODUCT_HISTORY_DATA", "PRODUCT_HISTORY_LIST", ""));

        FoundAndOrderActivity again = open();
        // The reopened screen reads the stored basket back and counts 2.
        assertEquals("2", again.orderCountView.getText().toString());
        again.findViewById(R.id.behalfPersonTextView).performClick();
        assertEquals("tel:400-000-0000", shadowOf(again).getNextStartedActivity().getDataString());
    }

    @Test
    public void loggedOutPickOrDrawerAsksForLogin() throws Exception {
        // An empty user id counts as logged out.
        PrefsUtils.putString2(context, "USER_PRIVATE_DATA", "USER_ID_KEY", "");
        FoundAndOrderActivity activity = open();
        products(activity).get(0).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // While logged out, a pick opens the login screen and selects nothing.
        assertEquals(0, activity.productAdapter.getSelectedItems().size());
        activity.findViewById(R.id.orderLayout).performClick();
        assertTrue(activity.networkErrorLayout.isShown() || activity.networkErrorLayout.getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.loginB).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        // Login is started for a result with request code 1, which the test answers below with
        // RESULT_OK.
        assertEquals(1, login.requestCode);
        activity.findViewById(R.id.behalfPhoneTextView).performClick();
        assertEquals("tel:400-000-0000", shadowOf(activity).getNextStartedActivity().getDataString());
        Net.logIn(context);
        shadowOf(activity).receiveResult(login.intent, android.app.Activity.RESULT_OK, null);
        // After the login result arrives, the contact line shows the account manager's number.
        assertEquals("客户经理:400-000-0000(王经理)",
                ((TextView) activity.findViewById(R.id.behalfPersonTextView)).getText().toString());
        activity.findViewById(R.id.behalfPersonTextView).performClick();
        assertEquals("tel:400-000-0000", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(View.VISIBLE, activity.emptyLayout.getVisibility());
    }
}
