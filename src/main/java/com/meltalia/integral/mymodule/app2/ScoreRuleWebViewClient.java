package com.meltalia.integral.mymodule.app2;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ScoreRuleWebViewClient extends WebViewClient {
    final ScoreRuleActivity activity;

    ScoreRuleWebViewClient(ScoreRuleActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (TextUtils.isEmpty(url) || url.indexOf("mtd://go_back") == -1) {
            view.loadUrl(url);
        } else {
            activity.finish();
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.loadState = "0";
        super.onPageFinished(view, url);
    }
}
