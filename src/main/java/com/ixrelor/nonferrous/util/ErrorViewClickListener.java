/*
 * Click handler for the error overlay. It removes the overlay from its container and then calls
 * the handler's onRetry, so a new failure inflates a fresh overlay.
 */
package com.ixrelor.nonferrous.util;

import android.view.View;
import android.widget.FrameLayout;

class ErrorViewClickListener implements View.OnClickListener {
    final ErrorViewHandler handler;
    final FrameLayout container;
    final View errorView;

    ErrorViewClickListener(ErrorViewHandler handler, FrameLayout container, View errorView) {
        this.handler = handler;
        this.container = container;
        this.errorView = errorView;
    }

    @Override
    public void onClick(View view) {
        container.removeView(errorView);
        handler.onRetry();
    }
}
