/*
 * Click handler for an error panel. It detaches that specific panel from its parent first, then
 * asks the owning ErrorLayoutHelper to retry through onRetry.
 */
package com.ixrelor.nonferrous.util;

import android.view.View;
import android.widget.FrameLayout;

class ErrorRetryListener implements View.OnClickListener {
    final ErrorLayoutHelper owner;
    final FrameLayout parent;
    final View errorView;

    ErrorRetryListener(ErrorLayoutHelper owner, FrameLayout parent, View errorView) {
        this.owner = owner;
        this.parent = parent;
        this.errorView = errorView;
    }

    @Override
    public void onClick(View v) {
        parent.removeView(errorView);
        owner.onRetry();
    }
}
