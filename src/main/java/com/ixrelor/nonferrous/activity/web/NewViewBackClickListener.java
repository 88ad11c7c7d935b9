/*
 * Steps the new-view WebView back one history entry when it can. Otherwise it closes the screen
 * with a slide-out-to-the-right exit animation.
 */
package com.ixrelor.nonferrous.activity.web;

import android.view.View;

import com.ixrelor.nonferrous.R;

/**
 * 返回按钮点击事件监听
 */

class NewViewBackClickListener implements View.OnClickListener {
    private final WebviewNewViewActivity activity;

    NewViewBackClickListener(WebviewNewViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // -1 means one step back in the history.
        if (activity.webView.canGoBackOrForward(-1)) {
            activity.webView.goBackOrForward(-1);
        } else {
            activity.finish();
            activity.overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
        }
    }
}
