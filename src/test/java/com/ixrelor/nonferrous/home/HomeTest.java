/*
 * Covers the home tab. open launches the app, finds HomeFragment and waits through Net.until until
 * slides, date groups, ticker pages and the meeting image listener are in place, so tests can
 * assert on them at once. next and tap read the next activity started from the hosting activity,
 * and texts flattens a view tree's text into one string for containment checks. The test that
 * strips server home data copies it first and restores the removed keys in finally.
 */
package com.ixrelor.nonferrous.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.ixrelor.nonferrous.Net;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.StartApp;
import com.ixrelor.nonferrous.activity.account.PushNewsListActivity;
import com.ixrelor.nonferrous.activity.found.FoundAndOrderActivity;
import com.ixrelor.nonferrous.activity.futures.FuturesActivity;
import com.ixrelor.nonferrous.activity.login.LoginActivity;
import com.ixrelor.nonferrous.activity.macro.MacroLettersActivity;
import com.ixrelor.nonferrous.activity.news.DetailActivity;
import com.ixrelor.nonferrous.activity.news.GoodNewsActivity;
import com.ixrelor.nonferrous.activity.news.News2Activity;
import com.ixrelor.nonferrous.activity.search.SearchAndOrderActivity;
import com.ixrelor.nonferrous.activity.sms.SmsMainActivity;
import com.ixrelor.nonferrous.activity.statistics.StatisticsActivity;
import com.ixrelor.nonferrous.activity.web.MetalExploreActivity;
import com.ixrelor.nonferrous.activity.web.WebviewActivity;
import com.ixrelor.nonferrous.event.AuthInvalidEvent;
import com.ixrelor.nonferrous.event.LoginStateEvent;
import com.ixrelor.nonferrous.shangquan.ShangQuanActivity;
import com.ixrelor.nonferrous.util.PrefsUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTest {

    /**
     * It is ready once there are 3 slides, 2 date groups, at least one ticker child and a click
     * listener on the meeting image. With no HomeFragment attached, it throws an AssertionError.
     */
    static HomeFragment open() throws Exception {
        FragmentActivity main = (FragmentActivity) StartApp.launch();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                HomeFragment home = (HomeFragment) f;
                assertTrue(Net.until(() -> home.slideViews.size() == 3 && home.groupKeys.size() == 2
                        && ((android.view.ViewGroup) home.getView().findViewById(R.id.indexViewPager)).getChildCount() > 0
                        && home.meetingImage.hasOnClickListeners()));
                return home;
            }
        }
        throw new AssertionError("no home tab");
    }

    /**
     * Each call consumes one started intent and returns null when nothing was started, so call it
     * once per expected start.
     */
    static Intent next(HomeFragment home) {
        return shadowOf(home.getActivity()).getNextStartedActivity();
    }

    static void assertOpens(Class<? extends Activity> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /**
     * Walks the tree depth first, appending each TextView's text followed by '|'. The ticker check
     * "铝价指数|19320|▼|0.40%" therefore means four TextViews in that order.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    @Test
    public void dashboardShowsTheServerDataAndOpensItsLinks() throws Exception {
        HomeFragment home = open();
        // groupKeys holds the date headings, and groupedItems maps each heading to its articles.
        assertEquals("2026年12月15日", home.groupKeys.get(0));
        assertEquals(3, home.groupedItems.get("2026年12月15日").size());
        assertEquals("铜价站上六万八 下游采购谨慎", home.groupedItems.get("2026年12月15日").get(0).getTitle());
        assertTrue(texts(home.expandableList).contains("铝锭社会库存连续三周下降"));
        assertEquals(3, home.dotGroup.getChildCount());
        String tickerTexts = texts(home.getView().findViewById(R.id.indexViewPager));
        assertTrue(tickerTexts, tickerTexts.contains("铝价指数|19320|▼|0.40%"));

        // With group 0 expanded, flat position 1 is its first child, because position 0 is the
        // group header; that is article 9006.
        home.expandableList.performItemClick(null, 1, 0);
        Intent detail = next(home);
        assertOpens(DetailActivity.class, detail);
        assertEquals("9006", detail.getStringExtra("newsKey"));
        assertEquals(12, detail.getIntExtra("type", 0));
        String shown = ((TextView) home.expandableAdapter.getChildView(0, 0, false, null, home.expandableList)
                .findViewById(R.id.timeTextView)).getText().toString();
        DetailActivity article = org.robolectric.Robolectric.buildActivity(DetailActivity.class, detail).setup().get();
        // The article's date line joins the group date in yyyy-MM-dd form with the time shown in
        // the list row.
        assertEquals("2026-12-15 " + shown, ((TextView) article.findViewById(R.id.dateTimeTv)).getText().toString());
        android.webkit.WebView body = (android.webkit.WebView) article.findViewById(R.id.webView);
        assertTrue(Net.until(() -> shadowOf(body).getLastLoadDataWithBaseURL() != null));
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("<p>铜价站上六万八 下游采购谨慎。</p>"));
        // Opening the article records it as read, so getReadStatus(1, "9006") returns "1".
        assertEquals("1", new com.ixrelor.nonferrous.util.NewsDbHelper(body.getContext()).getReadStatus(1, "9006"));

        home.slideViews.get(1).performClick();
        Intent ad = next(home);
        assertOpens(WebviewActivity.class, ad);
        assertEquals("http://home.example/adv/weekly", ad.getStringExtra("url"));
        home.slideViews.get(2).performClick();
        // The third slide starts nothing when tapped.
        assertEquals(null, next(home));

        home.reportImage.performClick();
        assertEquals("http://mapi.example/nm/2/adv/tailcontent?adv_id=32&adv_type=0", next(home).getStringExtra("url"));
        home.tailImage.performClick();
        assertEquals("会员服务", next(home).getStringExtra("title"));

        home.getView().findViewById(R.id.bgjgTV).performClick();
        Intent appraisal = next(home);
        assertOpens(MetalExploreActivity.class, appraisal);
        // The appraisal entry opens MetalExploreActivity with flag "jsgj", and that screen loads
        // exactly the url it was given.
        assertEquals("jsgj", appraisal.getStringExtra("flag"));
        Activity page = org.robolectric.Robolectric.buildActivity(MetalExploreActivity.class, appraisal).setup().get();
        android.webkit.WebView web = (android.webkit.WebView) page.findViewById(R.id.webView);
        assertTrue(Net.step(() -> appraisal.getStringExtra("url").equals(shadowOf(web).getLastLoadedUrl())));
    }

    /**
     * Clicks the view with the given id and returns the intent it started, or null.
     */
    private static Intent tap(HomeFragment home, int id) {
        home.getView().findViewById(id).performClick();
        return next(home);
    }

    @Test
    public void entryGridChecksLoginAndRights() throws Exception {
        HomeFragment home = open();
        Context context = home.getActivity();
        // Signed out, every gated entry opens LoginActivity.
        int[] gated = {R.id.newsLayout, R.id.pricesLayout, R.id.smsLayout, R.id.msgIconLayout};
        for (int id : gated) {
            assertOpens(LoginActivity.class, tap(home, id));
        }
        Net.logIn(context);
        // A signed-in user whose rights lists are all empty gets an alert instead of a new screen;
        // its positive button dials the number in the message.
        Net.rights(context, "{\"mobile\":[],\"price\":[],\"nms\":[]}");
        for (int id : new int[]{R.id.newsLayout, R.id.pricesLayout, R.id.smsLayout}) {
            ShadowAlertDialog.reset();
            assertEquals(null, tap(home, id));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("您尚未开通权限,开通请致电您的客户经理:400-000-0000(王经理)", shadowOf(dialog).getMessage().toString());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // AlertDialog delivers button clicks through a main-looper message, so idling the
            // looper runs the handler before the started intent is read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent dial = next(home);
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:400-000-0000", dial.getDataString());
        }
        // With one mobile class and price and nms rights, the entries open their screens, and the
        // prices url carries the user id 10001 and token-10001.
        Net.rights(context, "{\"mobile\":[{\"site_id\":3,\"class_id\":301,\"class_name\":\"铅\",\"site_name\":\"有色\"}],"
                + "\"price\":[1],\"nms\":[1],\"metal_siteid\":[]}");
        assertOpens(News2Activity.class, tap(home, R.id.newsLayout));
        Intent prices = tap(home, R.id.pricesLayout);
        assertOpens(MetalExploreActivity.class, prices);
        assertEquals("https://api.metals.example/nm/2/appentrance?userid=10001&Access_Token=token-10001&producttype=9&devicetype=0",
                prices.getStringExtra("url"));
        assertOpens(SmsMainActivity.class, tap(home, R.id.smsLayout));
        assertOpens(PushNewsListActivity.class, tap(home, R.id.msgIconLayout));

        int[] open = {R.id.qihuoLayout, R.id.xinwenLayout, R.id.sjtjLayout, R.id.shangquanLayout, R.id.dingyueLayout,
                R.id.moreLinear, R.id.homeSearchTextView};
        Class<?>[] screens = {FuturesActivity.class, MacroLettersActivity.class, StatisticsActivity.class,
                ShangQuanActivity.class, FoundAndOrderActivity.class, GoodNewsActivity.class, SearchAndOrderActivity.class};
        // Clearing the stored user id before the remaining entries shows that they open without a
        // sign-in.
        PrefsUtils.putString2(context, "USER_PRIVATE_DATA", "USER_ID_KEY", "");
        for (int i = 0; i < open.length; i++) {
            assertEquals(screens[i].getName(), tap(home, open[i]).getComponent().getClassName());
        }
    }

    @Test
    public void fallsBackToCachesAndFollowsTheAccount() throws Exception {
        // Signing in before opening makes the message dot appear.
        Net.logIn(org.robolectric.RuntimeEnvironment.getApplication());
        HomeFragment home = open();
        View dot = home.getView().findViewById(R.id.msgIconIv);
        assertTrue(Net.until(() -> dot.getVisibility() == View.VISIBLE));

        JSONObject data = Net.server().data("home");
        JSONObject saved = new JSONObject(data.toString());
        try {
            // With these keys removed from the server, a connectivity broadcast makes the fragment
            // reload. The slides, meeting link and groups still come back, which shows they are
            // served from the fragment's cache.
            for (String key : new String[]{"head_ads", "tail_ads", "appraisal", "news"}) {
                data.remove(key);
            }
            home.slideViews.clear();
            home.meetingImage.setOnClickListener(null);
            home.groupKeys.clear();
            home.getActivity().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            assertTrue(Net.until(() -> home.slideViews.size() == 3 && home.meetingImage.hasOnClickListeners()
                    && home.groupKeys.size() == 2));

            ConnectivityManager manager = (ConnectivityManager) home.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            android.net.NetworkInfo online = manager.getActiveNetworkInfo();
            // With no active network, onResume fills the groups from cache at once, so the count
            // is asserted without waiting.
            shadowOf(manager).setActiveNetworkInfo(null);
            home.groupKeys.clear();
            home.onResume();
            assertEquals(2, home.groupKeys.size());
            assertTrue(texts(home.getView().findViewById(R.id.indexViewPager)).contains("铝价指数|19320|▼|0.40%"));
            shadowOf(manager).setActiveNetworkInfo(online);

            // Adds article 9100 with a later pubtime. After LoginStateEvent reloads the list, a
            // third heading appears and its first article is the new one.
            data.put("news", new JSONArray(saved.getJSONArray("news").toString()));
            data.getJSONArray("news").put(new JSONObject("{\"newskey\":9100,\"title\":\"登录后新资讯\",\"sccid\":10869,"
                    + "\"class_id\":2,\"site_id\":2,\"pubtime\":1797400000,\"free\":1}"));
            de.greenrobot.event.EventBus.getDefault().post(new LoginStateEvent());
            assertTrue(Net.until(() -> home.groupKeys.size() == 3
                    && "登录后新资讯".equals(home.groupedItems.get(home.groupKeys.get(0)).get(0).getTitle())));
        } finally {
            for (String key : new String[]{"head_ads", "tail_ads", "appraisal", "news"}) {
                data.put(key, saved.get(key));
            }
        }

        // AuthInvalidEvent shows the re-login dialog. Its positive button opens LoginActivity,
        // while the negative button clears the stored user id.
        de.greenrobot.event.EventBus.getDefault().post(new AuthInvalidEvent());
        AlertDialog relogin = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您的账号可能已在其他设备登陆,为了您的账号安全请重新登录", shadowOf(relogin).getMessage().toString());
        relogin.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertOpens(LoginActivity.class, next(home));
        de.greenrobot.event.EventBus.getDefault().post(new AuthInvalidEvent());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", PrefsUtils.getString2(home.getActivity(), "USER_PRIVATE_DATA", "USER_ID_KEY", ""));
    }
}
