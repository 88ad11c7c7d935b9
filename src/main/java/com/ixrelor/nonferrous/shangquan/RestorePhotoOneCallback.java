/*
 * Undo handler for a removed photo in slot 1. It restores the previous drawable, clears the
 * pending deletion entry, shows the delete button again and recomputes hasImage[0].
 */
package com.ixrelor.nonferrous.shangquan;

import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.view.View;

class RestorePhotoOneCallback implements com.jensdriller.libs.undobar.UndoBar.Listener {

    final ShangxunPublishActivity activity;
    final Drawable drawable;

    RestorePhotoOneCallback(ShangxunPublishActivity activity, Drawable drawable) {
        this.activity = activity;
        this.drawable = drawable;
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onUndo(Parcelable parcelable) {
        activity.thumbnail1.setImageDrawable(drawable);
        activity.deletedImageUrls[0] = null;
        activity.deleteImage1Btn.setVisibility(View.VISIBLE);
        // hasImage[0] is false only for an unchanged server photo, meaning imageUrls[0] holds an
        // id and imageChanged[0] is false; a local image or a replaced server photo gives true.
        if (activity.imageUrls[0] == null) {
            activity.hasImage[0] = true;
        } else {
            if (activity.imageChanged[0]) {
                activity.hasImage[0] = true;
            } else {
                activity.hasImage[0] = false;
            }
        }
    }
}
