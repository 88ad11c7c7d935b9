/*
 * Back button handler for the public news list. It finishes the activity and then overrides the
 * exit transition so the screen slides out to the right.
 */
package com.ixrelor.nonferrous.activity.account;

import android.view.View;

import com.ixrelor.nonferrous.R;

/**
 * 后退按钮
 *
 */
class PublicNewsBackListener implements View.OnClickListener {
    
    final PublicNewsListActivity activity;
    
    PublicNewsBackListener(PublicNewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
    }
}
