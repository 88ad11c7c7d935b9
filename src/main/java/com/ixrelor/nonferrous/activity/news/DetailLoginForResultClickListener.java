/*
 * Confirm button of the re-login dialog raised by the detail load. It clears the cached user and
 * opens the login screen for a result under request code 1018. The detail screen is not finished,
 * so it stays beneath login.
 */
package com.ixrelor.nonferrous.activity.news;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.login.LoginActivity;

class DetailLoginForResultClickListener implements DialogInterface.OnClickListener {
    final DetailInfoResponse detailResponse;

    DetailLoginForResultClickListener(DetailInfoResponse detailResponse) {
        this.detailResponse = detailResponse;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.detailResponse.activity.clearUserCache(this.detailResponse.activity);
        this.detailResponse.activity.startActivityForResult(new Intent(this.detailResponse.activity,
                LoginActivity.class), 1018);
        this.detailResponse.activity.overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
    }
}
