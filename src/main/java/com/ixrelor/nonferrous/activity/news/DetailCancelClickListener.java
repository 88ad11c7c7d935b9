/*
 * Cancel button of the re-login dialog raised when loading details returns code 1011 or 1012. It
 * clears the cached user, dismisses the dialog and leaves the detail screen with a slide to the
 * right.
 */
package com.ixrelor.nonferrous.activity.news;

import android.content.DialogInterface;

import com.ixrelor.nonferrous.R;

class DetailCancelClickListener implements DialogInterface.OnClickListener {
    final DetailInfoResponse detailResponse;

    DetailCancelClickListener(DetailInfoResponse detailResponse) {
        this.detailResponse = detailResponse;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.detailResponse.activity.clearUserCache(this.detailResponse.activity);
        dialog.dismiss();
        this.detailResponse.activity.finish();
        this.detailResponse.activity.overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
    }
}
