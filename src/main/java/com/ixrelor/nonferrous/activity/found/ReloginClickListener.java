/*
 * Handles the relogin button of the dialog that ProductSubmitResponseListener opens for code
 * "1011". It starts LoginActivity from the parent's activity with a slide-in-from-right transition
 * and does not finish the current screen.
 */
package com.ixrelor.nonferrous.activity.found;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.login.LoginActivity;

class ReloginClickListener implements android.content.DialogInterface.OnClickListener {
    final ProductSubmitResponseListener parent;

    ReloginClickListener(ProductSubmitResponseListener parentListener) {
        parent = parentListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.startActivity(new Intent(parent.activity,
                LoginActivity.class));
        parent.activity.overridePendingTransition(R.anim.in_from_right,
                R.anim.stay_screen);
    }
}
