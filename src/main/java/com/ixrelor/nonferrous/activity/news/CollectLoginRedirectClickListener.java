/*
 * Handles the "log in again" button of the dialog shown when a collect request fails with code
 * 1011 or 1012. It drops the cached user, opens the login screen and closes the detail screen.
 */
package com.ixrelor.nonferrous.activity.news;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.login.LoginActivity;

class CollectLoginRedirectClickListener implements DialogInterface.OnClickListener {
    final DetailCollectResponse collectResponse;

    CollectLoginRedirectClickListener(DetailCollectResponse collectResponse) {
        this.collectResponse = collectResponse;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.collectResponse.activity.clearUserCache(this.collectResponse.activity);
        // The login screen is started before finish(), and the slide-in transition applies to this
        // switch. No result is awaited, unlike the re-login handler of the detail load.
        this.collectResponse.activity.startActivity(new Intent(this.collectResponse.activity, LoginActivity.class));
        this.collectResponse.activity.finish();
        this.collectResponse.activity.overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
    }
}
