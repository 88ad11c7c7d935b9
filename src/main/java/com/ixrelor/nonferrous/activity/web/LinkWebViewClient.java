/*
 * Intercepts every link followed inside a WebView and sends it outside that WebView. URLs
 * containing the login scheme string start the login screen, and any other URL goes to an external
 * browsable app. The WebView never loads the clicked link itself, because the method returns true
 * on every path.
 */
package com.ixrelor.nonferrous.activity.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixrelor.nonferrous.activity.login.LoginActivity;

class LinkWebViewClient extends WebViewClient {

    final WebviewActivity activity;

    LinkWebViewClient(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.contains("mtd://login")) {
          Log.e("url:",url);
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        } else {
            Uri uri = Uri.parse(url);
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
            browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            // If no installed app can handle the URL, the error is only logged and the click has
            // no visible effect.
            try {
                activity.startActivity(browserIntent);
            } catch (ActivityNotFoundException e) {
                Log.e("url:", url, e);
            }
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }
}
