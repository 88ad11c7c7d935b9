/*
 * Reports WebView loading progress to ScoreRuleActivity and hides its progress bar once loading
 * reaches 100.
 */
package com.meltalia.integral.mymodule.app2;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebProgressClient extends WebChromeClient {
    final ScoreRuleActivity activity;

    WebProgressClient(ScoreRuleActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // WebView progress runs from 0 to 100, and Activity.setProgress uses a 0 to 10000 scale,
        // so 50 becomes 5000.
        activity.setProgress(newProgress * 100);
        if (newProgress == 100) {
            activity.findViewById(R.id.webProgressbar).setVisibility(View.GONE);
        }
    }
}
