/*
 * Closes the news detail screen when the user declines to log in again after a collect request
 * reports an expired login.
 */
package com.ixrelor.nonferrous.activity.news;

import android.content.DialogInterface;

import com.ixrelor.nonferrous.R;

class CollectCancelClickListener implements DialogInterface.OnClickListener {
    final DetailCollectResponse collectResponse;

    CollectCancelClickListener(DetailCollectResponse collectResponse) {
        this.collectResponse = collectResponse;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cached user data is cleared before the screen finishes, so the stale login is not kept.
        this.collectResponse.activity.clearUserCache(this.collectResponse.activity);
        this.collectResponse.activity.finish();
        this.collectResponse.activity.overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
    }
}
