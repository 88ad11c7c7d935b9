/*
 * Back button handler for the push news list. It finishes the activity and replaces the exit
 * transition so the screen slides out rightward.
 */
package com.ixrelor.nonferrous.activity.account;

import android.view.View;

import com.ixrelor.nonferrous.R;

/**
 * 返回
 *
 */
class PushNewsBackListener implements View.OnClickListener {
    
    final PushNewsListActivity activity;
    
    PushNewsBackListener(PushNewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
    }
}
