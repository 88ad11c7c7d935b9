/*
 * Dialog button handler that sends the file in tempPhotoFile, as a file URI, to the activity's
 * cropImage, whichever button was pressed.
 */
package com.ixrelor.nonferrous.shangquan;

import android.content.DialogInterface;
import android.net.Uri;

class GalleryPhotoListener implements DialogInterface.OnClickListener {

    final ShangxunPublishActivity activity;

    GalleryPhotoListener(ShangxunPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.cropImage(Uri.fromFile(activity.tempPhotoFile));
    }
}
