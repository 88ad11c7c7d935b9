/*
 * Reloads a fixed URL captured at construction by passing it to the new-view activity's loadPage
 * on every click.
 */
package com.ixrelor.nonferrous.activity.web;

import android.view.View;

/**
 * 点击重新加载页面
 */

class NewViewClickListener implements View.OnClickListener {
    private final WebviewNewViewActivity activity;
    private final String url;

    NewViewClickListener(WebviewNewViewActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        activity.loadPage(url);
    }
}
