/*
 * Dialog button handler that clears the cached user data and opens LoginActivity with a slide-in
 * animation.
 */
package com.ixrelor.nonferrous.activity.account;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.login.LoginActivity;

class ReLoginDialogListener implements DialogInterface.OnClickListener {
    final PersonalLoginListener parent;

    ReLoginDialogListener(PersonalLoginListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog,
            int which) {
        // The cache is cleared before the login screen opens. Unlike the cancel path, the personal
        // screen is not finished here.
        parent.activity.clearUserCache(parent.activity);
        Intent intent = new Intent();
        @SuppressWarnings("rawtypes")
        Class c = LoginActivity.class;
        intent.setClass(parent.activity, c);
        parent.activity.startActivity(intent);
        parent.activity.overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
    }

}
