/*
 * Tests the found tab's FoundFragment hosted in a bare FragmentActivity. openTab attaches it to
 * the content view synchronously so its views exist at once. The first test checks the signed
 * discover page address and where FoundWebViewClient sends custom, web and tel links. The second
 * sets a "down" flag in the server's found.discover data to force the error page, clears it, and
 * retries.
 */
package com.ixrelor.nonferrous.found.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.webkit.WebView;

import com.ixrelor.nonferrous.Net;
import com.ixrelor.nonferrous.activity.found.FoundAndOrderActivity;
import com.ixrelor.nonferrous.activity.web.MetalExploreActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FoundTabTest {

    /** Hosts the tab's fragment as MainActivity's pager does (new FoundFragment() for tab 2). */
    private FoundFragment openTab(FragmentActivity main) {
        // commitNow runs the transaction before returning, so found.webView is already set for the
        // caller.
        FoundFragment found = new FoundFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, found).commitNow();
        return found;
    }

    @Test
    public void exploreTabLoadsTheSignedPageAndFollowsItsLinks() throws Exception {
        Net.server();
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FoundFragment found = openTab(main);
        WebView web = found.webView;
        // The page address is only loaded after a request, so the test waits for any loaded url
        // before parsing it.
        assertTrue(Net.step(() -> shadowOf(web).getLastLoadedUrl() != null));
        Uri page = Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertEquals("/nm/2/discoverindex", page.getPath());
        // Signed out, user_id is "0". The sign only has to be non-empty; its value is not checked.
        assertEquals("0", page.getQueryParameter("user_id"));
        assertTrue(page.getQueryParameter("sign").length() > 0);

        FoundWebViewClient client = (FoundWebViewClient) shadowOf(web).getWebViewClient();
        client.shouldOverrideUrlLoading(web, "mtd://productlist");
        assertEquals(FoundAndOrderActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // open_new_view starts MetalExploreActivity with link as its url extra and the share value
        // passed on unchanged as the string "1".
        client.shouldOverrideUrlLoading(web, "mtd://open_new_view?title=T&link=http://mapi.metalinfo.example/nm/2/appentrance&share=1");
        Intent explore = shadowOf(main).getNextStartedActivity();
        assertEquals(MetalExploreActivity.class.getName(), explore.getComponent().getClassName());
        assertEquals("http://mapi.metalinfo.example/nm/2/appentrance", explore.getStringExtra("url"));
        assertEquals("1", explore.getStringExtra("share"));
        // tel links start ACTION_DIAL, which opens the dialer rather than placing the call.
        client.shouldOverrideUrlLoading(web, "tel:400-000-0000");
        assertEquals(Intent.ACTION_DIAL, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void serverErrorShowsTheErrorPageAndRetryReloads() throws Exception {
        JSONObject discover = Net.server().data("found").getJSONObject("discover");
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FoundFragment found = openTab(main);
        assertTrue(Net.step(() -> shadowOf(found.webView).getLastLoadedUrl() != null));
        // The flag is set only after the first page loaded. The FOUND_REFRESH local broadcast then
        // makes the fragment reload against the failing server, hiding the WebView and showing the
        // error layout.
        discover.put("down", true);
        try {
            LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("FOUND_REFRESH"));
            assertTrue(Net.step(() -> found.errorLayout.getVisibility() == View.VISIBLE));
            assertEquals("服务器开小差了，请稍后再试", found.detailText.getText().toString());
            assertEquals(View.GONE, found.webView.getVisibility());
        } finally {
            // Clearing the flag in finally keeps a failed assertion from leaving the server down
            // for later tests.
            discover.put("down", false);
        }
        // Tapping the error text retries the load, which now succeeds and swaps the two views'
        // visibility back.
        found.errorText.performClick();
        assertTrue(Net.step(() -> found.webView.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, found.errorLayout.getVisibility());
    }
}
