/*
 * Routes each link the inner WebView tries to open, and shows the progress bar when a page starts.
 * Phone links go to the activity's call method. A password-change success marker logs the user out
 * to the login screen. Web links load in the same view unless the device is offline. Any other
 * scheme is offered to outside apps.
 */
package com.ixrelor.nonferrous.activity.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.login.LoginActivity;

/**
 * 普通页面WebViewClient
 */

class InnerViewWebClient extends WebViewClient {
    private final WebviewInnerViewActivity activity;

    InnerViewWebClient(WebviewInnerViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.e("url", url);
        // The tel: check is matched anywhere in the URL and tested first, so even an http link
        // that contains tel: is dialed rather than loaded.
        if (url.indexOf("tel:") != -1) {
            // 直接呼电话
            activity.call(url);
        } else if (url.indexOf("PWD_ChangeSucceed") != -1) {
            // Cached user data is cleared before the login screen opens, and finishing takes this
            // page off the back stack.
            activity.clearUserCache(activity);
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            // 无网络时不加载
            if (activity.isOffline()) {
                // Returning true while offline leaves the current page as it is instead of
                // starting a load that cannot complete.
                return true;
            }

            activity.webView.loadUrl(url);
        } else {
            //使其他应用打开该链接
            Uri uri = Uri.parse(url);
            Intent loadweb = new Intent(Intent.ACTION_VIEW, uri);
            try {
                activity.startActivity(loadweb);
            } catch (ActivityNotFoundException e) {
                Log.e("url", "no app to open " + url);
            }
        }
        // Every path returns true, so the WebView never navigates on its own and each load goes
        // through the branches above.
        return true;
    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The progress bar is made visible before the superclass runs.
        activity.findViewById(R.id.webProgressbar).setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
    }
}
