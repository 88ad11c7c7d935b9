/*
 * Handles the relogin button of the session dialog by opening LoginActivity for a result, sliding
 * it in from the right.
 */
package com.ixrelor.nonferrous.activity.search;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.login.LoginActivity;

class LoginRedirectClickListener implements DialogInterface.OnClickListener{
final SearchDetailResponseListener owner;
    LoginRedirectClickListener(SearchDetailResponseListener owner){
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The result comes back with request code 1018, and any handler for it must match that
        // code.
        owner.activity.startActivityForResult(new Intent(owner.activity, LoginActivity.class), 1018);
        owner.activity.overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
    }
}
