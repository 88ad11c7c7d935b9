/*
 * Negative button of the contact dialog shown for code 1013. It closes the dialog and leaves the
 * detail screen, keeping the cached user, unlike the cancel handlers that clear it.
 */
package com.ixrelor.nonferrous.activity.news;

import android.content.DialogInterface;

import com.ixrelor.nonferrous.R;

class DetailDismissClickListener implements DialogInterface.OnClickListener {
    final DetailInfoResponse detailResponse;

    DetailDismissClickListener(DetailInfoResponse detailResponse) {
        this.detailResponse = detailResponse;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.detailResponse.activity.finish();
        this.detailResponse.activity.overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
    }
}
