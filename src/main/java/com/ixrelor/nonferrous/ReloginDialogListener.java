/*
 * Dialog button handler for starting a fresh login. It clears the cached user through the
 * activity, starts the login screen, and then sets a slide-in animation for that transition.
 */
package com.ixrelor.nonferrous;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixrelor.nonferrous.activity.login.LoginActivity;

class ReloginDialogListener implements DialogInterface.OnClickListener {
    final LoginCodeListener responseListener;

    ReloginDialogListener(LoginCodeListener listener) {
        responseListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        responseListener.activity.clearUserCache(responseListener.activity);
        Intent loginIntent = new Intent(responseListener.activity, LoginActivity.class);
        responseListener.activity.startActivity(loginIntent);
        // This call must come right after startActivity to apply to that transition; the outgoing
        // screen plays the stay animation while the new one enters from the right.
        responseListener.activity
                .overridePendingTransition(R.anim.in_from_right,
                        R.anim.stay_screen);
    }
}
