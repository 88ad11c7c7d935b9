/*
 * Reloads a fixed URL captured at construction by passing it to the inner web view activity's
 * loadPage on every click.
 */
package com.ixrelor.nonferrous.activity.web;

import android.view.View;

/**
 * 点击重新加载页面
 */

class InnerViewClickListener implements View.OnClickListener {
    private final WebviewInnerViewActivity activity;
    private final String url;

    InnerViewClickListener(WebviewInnerViewActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        activity.loadPage(url);
    }
}
