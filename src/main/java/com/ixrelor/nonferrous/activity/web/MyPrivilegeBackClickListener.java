/*
 * Closes the privilege screen on click. The transition call right after finish keeps the previous
 * screen still while this one slides out to the right.
 */
package com.ixrelor.nonferrous.activity.web;

import android.view.View;

import com.ixrelor.nonferrous.R;

/**
 * 返回按钮点击事件监听
 */

class MyPrivilegeBackClickListener implements View.OnClickListener {
    private final MyPrivilegeActivity activity;

    MyPrivilegeBackClickListener(MyPrivilegeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        activity.overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
    }
}
