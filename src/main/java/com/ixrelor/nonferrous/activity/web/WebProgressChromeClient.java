/*
 * Passes WebView loading progress to the activity's window progress and hides the page progress
 * bar once loading reaches 100.
 */
package com.ixrelor.nonferrous.activity.web;

import android.app.Activity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ixrelor.nonferrous.R;

class WebProgressChromeClient extends WebChromeClient {

    final Activity activity;

    WebProgressChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        // WebView progress runs from 0 to 100 while Activity.setProgress takes 0 to 10000, so a
        // progress of 45 becomes 4500.
        activity.setProgress(progress * 100);
        if (progress == 100) {
            activity.findViewById(R.id.webProgressbar).setVisibility(View.GONE);
        }
    }
}
