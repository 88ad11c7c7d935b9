package com.ixrelor.nonferrous.activity.web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ixrelor.nonferrous.R;

/**
 * 进度：InnerViewWebClient shows the bar when a page starts; it is hidden here at 100.
 */

class InnerViewChromeClient extends WebChromeClient {
    private final WebviewInnerViewActivity activity;

    InnerViewChromeClient(WebviewInnerViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            activity.findViewById(R.id.webProgressbar).setVisibility(View.GONE);
        }
    }
}
