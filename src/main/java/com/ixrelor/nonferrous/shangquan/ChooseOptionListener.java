/*
 * Dialog button handler that ignores which button was pressed and passes the path captured at
 * construction to saveCroppedImage on the publish activity.
 */
package com.ixrelor.nonferrous.shangquan;

import android.content.DialogInterface;

class ChooseOptionListener implements DialogInterface.OnClickListener {

    final ShangxunPublishActivity activity;
    final String path;

    ChooseOptionListener(ShangxunPublishActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.saveCroppedImage(path);
    }
}
