/*
 * Confirms deletion: any button of the dialog it is attached to calls deleteInfo, because the
 * which argument is never read.
 */
package com.ixrelor.nonferrous.shangquan;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {

    final ShangxunPublishActivity activity;

    ConfirmDialogListener(ShangxunPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        activity.deleteInfo();
    }
}
