/*
 * Calls the explore activity's loadPage on each click, reloading from whatever state the activity
 * currently holds.
 */
package com.ixrelor.nonferrous.activity.web;

import android.view.View;

/**
 * 刷新事件监听
 */

class MetalExploreReloadClickListener implements View.OnClickListener {
    private final MetalExploreActivity activity;

    MetalExploreReloadClickListener(MetalExploreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadPage();
    }
}
