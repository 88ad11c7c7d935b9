package com.ixrelor.nonferrous.activity.web;

import android.view.View;

import com.ixrelor.nonferrous.R;

/**
 * 返回按钮点击事件监听
 */

class InnerViewBackClickListener implements View.OnClickListener {
    private final WebviewInnerViewActivity activity;

    InnerViewBackClickListener(WebviewInnerViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
            activity.overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
        }
    }
}
