/*
 * Calls the explore activity's loadPage on each click, so a retry reloads from whatever state the
 * activity currently holds.
 */
package com.ixrelor.nonferrous.activity.web;

import android.view.View;

/**
 * 重新加载页面监听
 */

class MetalExploreRetryClickListener implements View.OnClickListener {
    private final MetalExploreActivity activity;

    MetalExploreRetryClickListener(MetalExploreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadPage();
    }
}
