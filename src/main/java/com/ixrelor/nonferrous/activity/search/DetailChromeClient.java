/*
 * Reports page load progress from the detail WebView to the activity and hides its progress bar
 * once loading reaches 100.
 */
package com.ixrelor.nonferrous.activity.search;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class DetailChromeClient extends WebChromeClient{
final SearchDetailActivity activity;
    DetailChromeClient(SearchDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onProgressChanged(WebView view, int progress) {
        // Activity progress runs from 0 to 10000 while the WebView reports 0 to 100, so 45 becomes
        // 4500.
        activity.setProgress(progress * 100);
        if (progress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
