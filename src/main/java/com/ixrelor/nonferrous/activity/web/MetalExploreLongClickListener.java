/*
 * Swallows long presses by reporting them as handled, so no default long-click action such as a
 * context menu runs.
 */
package com.ixrelor.nonferrous.activity.web;

import android.view.View;

/**
 * 屏蔽长按事件
 */

class MetalExploreLongClickListener implements View.OnLongClickListener {
    private final MetalExploreActivity activity;

    MetalExploreLongClickListener(MetalExploreActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
