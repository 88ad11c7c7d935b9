/*
 * Dialog button handler that passes the absolute path of tempPhotoFile to saveCroppedImage,
 * whichever button was pressed.
 */
package com.ixrelor.nonferrous.shangquan;

import android.content.DialogInterface;

class TakePhotoListener implements DialogInterface.OnClickListener {

    final ShangxunPublishActivity activity;

    TakePhotoListener(ShangxunPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        activity.saveCroppedImage(activity.tempPhotoFile.getAbsolutePath());
    }
}
