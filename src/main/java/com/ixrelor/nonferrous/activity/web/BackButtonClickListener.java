package com.ixrelor.nonferrous.activity.web;

import android.view.View;

import com.ixrelor.nonferrous.R;

class BackButtonClickListener implements View.OnClickListener {

    final WebviewActivity activity;

    BackButtonClickListener(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView.canGoBackOrForward(-1)) {
            activity.webView.goBackOrForward(-1);
        } else {
            activity.finish();
            activity.overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
        }
    }
}
