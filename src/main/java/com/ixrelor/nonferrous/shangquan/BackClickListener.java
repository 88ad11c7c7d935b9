/*
 * Drives the back button of the web screen. A news-detail screen finishes and returns to the
 * launcher; otherwise the WebView steps back one history entry, and only when none exists does the
 * activity finish with a slide-out animation.
 */
package com.ixrelor.nonferrous.shangquan;

import android.view.View;

import com.ixrelor.nonferrous.R;

class BackClickListener implements View.OnClickListener {

    final ShangQuanActivity activity;

    BackClickListener(ShangQuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isNewsDetail) {
            activity.finish();
            activity.returnToLauncher();
        } else {
            if (activity.webView.canGoBackOrForward(-1)) {
                activity.webView.goBackOrForward(-1);
            } else {
                activity.finish();
                activity.overridePendingTransition(R.anim.stay_screen,
                        R.anim.out_to_right);
            }
        }
    }
}
