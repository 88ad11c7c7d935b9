/*
 * Intercepts link navigation in the detail web view. A URL containing "tel:" anywhere is handed to
 * the activity's call method and not loaded; every other URL gets the default handling.
 */
package com.ixrelor.nonferrous.activity.message;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class TelWebViewClient extends WebViewClient {

    final DeadlinesNoteActivity activity;

    TelWebViewClient(DeadlinesNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.indexOf("tel:") != -1) {
            activity.call(url);
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    };
}
