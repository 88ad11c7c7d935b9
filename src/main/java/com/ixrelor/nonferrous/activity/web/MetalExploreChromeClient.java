/*
 * Mirrors WebView loading progress onto the explore activity. The 0–100 value is scaled by 100 for
 * the window progress, whose range is 0 to 10000, so 45 becomes 4500. The activity's progress bar
 * is hidden at 100 and shown again when a value below 100 arrives while it is hidden.
 */
package com.ixrelor.nonferrous.activity.web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 进度
 */

class MetalExploreChromeClient extends WebChromeClient {
    private final MetalExploreActivity activity;

    MetalExploreChromeClient(MetalExploreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        //每当onProgressChanged调用时参数newProcess会不断增大，当显示内容完全显示出来时newProcess为100
        activity.setProgress(newProgress * 100);
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        } else if (activity.progressBar.getVisibility() == View.GONE)
            activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }
}
