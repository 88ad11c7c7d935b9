/*
 * Title bar back handler that finishes FuturesActivity, then overrides the exit animation so the
 * screen slides out to the right over a still one.
 */
package com.ixrelor.nonferrous.activity.futures;

import android.view.View;

import com.ixrelor.nonferrous.R;

class BackClickListener implements View.OnClickListener {
    final FuturesActivity activity;

    BackClickListener(FuturesActivity futuresActivity) {
        activity = futuresActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        activity.overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
    }
}
