/*
 * Runs the web-based explore screen: the price library, a dated report menu, the help and share
 * buttons, mtd: links, a saved data-URL image and a page the server lacks. open() touches the
 * server and builds the activity from the given intent. Robolectric's WebView only records URLs,
 * so the tests call the screen's web client directly to follow links. They then read back the last
 * loaded URL, or fetch its page with html() to check prices and find links.
 */
package com.ixrelor.nonferrous.activity.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrelor.nonferrous.Net;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ExploreTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private MetalExploreActivity open(Intent intent) {
        Net.server();
        return Robolectric.buildActivity(MetalExploreActivity.class, intent).setup().get();
    }

    /**
     * False when nothing has loaded yet, rather than throwing.
     */
    private static boolean loaded(WebView web, String part) {
        String url = shadowOf(web).getLastLoadedUrl();
        return url != null && url.contains(part);
    }

    /** The page the web view shows last, as the server sends it. */
    public static String html(WebView web) throws Exception {
        // toASCIIString percent-encodes non-ASCII parts such as product_name=电解铜, so URL can open
        // them.
        try (InputStream in = new URL(new URI(shadowOf(web).getLastLoadedUrl()).toASCIIString()).openStream()) {
            // The \A delimiter makes the whole stream one token. An empty body throws
            // NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** The first link on that page whose address holds the given part. */
    private static String link(WebView web, String part) throws Exception {
        // The part goes into the pattern unquoted, so any regex characters in it act as regex;
        // product_id=12 and area=华南 contain none.
        Matcher link = Pattern.compile("href=\"([^\"]*" + part + "[^\"]*)\"").matcher(html(web));
        assertTrue(link.find());
        return link.group(1);
    }

    @Test
    public void priceLibrarySwitchesBetweenEntranceProductsAndFilters() throws Exception {
        Net.logIn(context);
        String entrance = "http://api.metals.example/nm/2/appentrance?userid=10001&Access_Token=token-10001&producttype=9&devicetype=0";
        MetalExploreActivity activity = open(new Intent(context, MetalExploreActivity.class)
                .putExtra("title", "价格库").putExtra("flag", "homeprice").putExtra("url", entrance));
        WebView web = activity.webView;
        // The entrance URL has to load exactly as given, with the token and the product type.
        assertTrue(Net.step(() -> entrance.equals(shadowOf(web).getLastLoadedUrl())));
        MetalExploreWebClient client = (MetalExploreWebClient) shadowOf(web).getWebViewClient();
        String product = "http://mapi.metalinfo.example/nm/2/priceproducts?userid=10001&product_id=11&product_name=电解铜";
        // Following a product link and finishing the page puts the product_name, 电解铜, into the
        // title view.
        client.shouldOverrideUrlLoading(web, product);
        client.onPageFinished(web, product);
        assertEquals("电解铜", activity.priceNameView.getText().toString());
        String copper = html(web);
        // The page's text is the assertion message: copper's two regional prices and none of
        // aluminium's.
        assertTrue(copper, copper.contains("华东 72150") && copper.contains("华南 72230") && !copper.contains("19820"));

        // chooseILV toggles between the current product's filter page and the entrance.
        activity.findViewById(R.id.chooseILV).performClick();
        assertTrue(Net.step(() -> loaded(web, "/pricefilters?userid=10001&product_id=11")));
        activity.findViewById(R.id.chooseILV).performClick();
        assertTrue(Net.step(() -> loaded(web, "/appentrance?userid=10001")));
        // The name view reopens the product page with product_name left empty.
        activity.findViewById(R.id.priceNameT).performClick();
        assertTrue(Net.step(() -> loaded(web, "/priceproducts?userid=10001&product_id=11&product_name=")));

        // The refresh broadcast reloads the entrance over https with the current token.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.meltalia.news.REFRESH_EXPLORE_VARS"));
        assertTrue(Net.step(() -> loaded(web, "https://mapi.metalinfo.example/nm/2/appentrance?userid=10001&Access_Token=token-10001")));

        // the entrance links each product: 电解铝's page shows its own prices, and its filter page's links narrow them
        client.shouldOverrideUrlLoading(web, link(web, "product_id=12"));
        String aluminium = html(web);
        assertTrue(aluminium, aluminium.contains("华东 19820") && aluminium.contains("华南 19870") && !aluminium.contains("72150"));
        activity.findViewById(R.id.chooseILV).performClick();
        assertTrue(Net.step(() -> loaded(web, "/pricefilters?userid=10001&product_id=12")));
        // Following the area filter link leaves only 华南's price.
        client.shouldOverrideUrlLoading(web, link(web, "area=华南"));
        String south = html(web);
        assertTrue(south, south.contains("华南 19870") && !south.contains("19820"));
    }

    @Test
    public void datesMenuLoadsEachDateAndOpensItsReport() throws Exception {
        MetalExploreActivity activity = open(new Intent(context, MetalExploreActivity.class)
                .putExtra("title", "钢铁").putExtra("url", "").putExtra("flag", "steel"));
        // Flag steel with an empty url loads the report for the newest date, and the title shows
        // the date followed by 期.
        assertTrue(Net.step(() -> loaded(activity.webView, "metalfgwread?cycle_type=0&select_date=2026-12-14")));
        assertEquals("2026-12-14期", activity.priceNameView.getText().toString());

        activity.priceNameView.performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        ListView list = (ListView) menu.getContentView().findViewById(R.id.menuList);
        // Menu row 1 loads the previous week's report.
        list.performItemClick(null, 1, 1);
        assertTrue(Net.step(() -> loaded(activity.webView, "select_date=2026-12-07")));

        activity.findViewById(R.id.pointILV).performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        // The report intent lists select_date before cycle_type, the reverse of the loaded URL.
        assertEquals("http://mapi.metalinfo.example/nm/2/metalfgwread?select_date=2026-12-07&cycle_type=0",
                report.getStringExtra("url"));
        assertEquals("2026-12-07", report.getStringExtra("share_title"));
    }

    @Test
    public void helpShareLinksAndSavedImage() throws Exception {
        MetalExploreActivity activity = open(new Intent(context, MetalExploreActivity.class).putExtra("flag", "")
                .putExtra("title", "价格指数").putExtra("url", "http://mapi.metalinfo.example/nm/2/appentrance?userid=")
                .putExtra("share", "1").putExtra("share_title", "价格指数").putExtra("help", "1"));
        // The help and share buttons are driven by the help and share extras.
        activity.findViewById(R.id.helpILV).performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals("什么是标杆价格", help.getStringExtra("title"));
        assertEquals("http://mapi.metalinfo.example/agri/1/pricebench_help.html", help.getStringExtra("url"));
        activity.findViewById(R.id.shareILV).performClick();
        assertEquals("分享：价格指数", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        WebView web = activity.webView;
        MetalExploreWebClient client = (MetalExploreWebClient) shadowOf(web).getWebViewClient();
        // Each mtd: link starts an activity: pricedetail passes flag and url_link, open_new_view
        // passes link, login starts LoginActivity, and play_video passes the decoded video URL.
        client.shouldOverrideUrlLoading(web, "mtd://pricedetail?name=铜&url_link=http://mapi.example/nm/2/pricedetail");
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("pricedetail", detail.getStringExtra("flag"));
        assertEquals("http://mapi.example/nm/2/pricedetail", detail.getStringExtra("url"));
        client.shouldOverrideUrlLoading(web, "mtd://open_new_view?title=T&link=http://mapi.example/x&share=1");
        assertEquals("http://mapi.example/x", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        client.shouldOverrideUrlLoading(web, "mtd://login");
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        client.shouldOverrideUrlLoading(web, "mtd://play_video?video=http%3A%2F%2Fapi.example%2Fv.mp4");
        assertEquals("http://api.example/v.mp4", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        // A data:image URL is written under Pictures on external storage, and a custom-view toast
        // confirms it.
        client.shouldOverrideUrlLoading(web, "data:image/png;base64,iVBORw0KGgo=");
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals("图片已下载到手机", ((TextView) toast.findViewById(R.id.tv)).getText().toString());
        File saved = new File(Environment.getExternalStorageDirectory(), "Pictures/samplecorp");
        assertNotNull(saved.list());
        assertTrue(saved.list().length > 0);

        // go_back finishes the screen.
        client.shouldOverrideUrlLoading(web, "mtd://go_back");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingPageShowsTheNoDataError() throws Exception {
        MetalExploreActivity activity = open(new Intent(context, MetalExploreActivity.class).putExtra("flag", "")
                .putExtra("title", "").putExtra("url", "http://mapi.metalinfo.example/nm/2/nosuchpage?x=1"));
        View error = activity.findViewById(R.id.errorContainer);
        // A path the server lacks shows the no-results error and hides the web view.
        assertTrue(Net.step(() -> error.getVisibility() == View.VISIBLE));
        assertEquals("抱歉，没有相关搜索结果", ((TextView) error.findViewById(R.id.detailTextView)).getText().toString());
        assertEquals(View.GONE, activity.webView.getVisibility());
    }
}
