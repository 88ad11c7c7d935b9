/*
 * Close button for push settings: finishes the activity, then applies the stay and slide-out-right
 * transition, which must directly follow finish to take effect.
 */
package com.ixrelor.nonferrous.activity.account;

import android.view.View;

import com.ixrelor.nonferrous.R;

class PushSettingCloseListener implements View.OnClickListener {
    final PushSettingActivity activity;

    PushSettingCloseListener(PushSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.stay_screen,
                R.anim.out_to_right);
    }
}
