/*
 * Handles a back-button click for a page shown in a WebView: it steps back one page in the
 * WebView's history, or closes the activity when there is no earlier page.
 */
package com.ixrelor.nonferrous.activity.web;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.ixrelor.nonferrous.R;

class BackButtonClickListener implements View.OnClickListener {

    final Activity activity;
    final WebView webView;

    BackButtonClickListener(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void onClick(View v) {
        // A step of -1 means one entry back.
        if (webView.canGoBackOrForward(-1)) {
            webView.goBackOrForward(-1);
        } else {
            activity.finish();
            // The transition is set right after finish so the closing screen slides out to the
            // right while the screen beneath stays still.
            activity.overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
        }
    }
}
