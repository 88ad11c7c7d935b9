/*
 * Undo handler for a removed photo in slot 2. It restores the previous drawable, clears the
 * pending deletion entry, shows the delete button again and recomputes hasImage[1].
 */
package com.ixrelor.nonferrous.shangquan;

import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.view.View;

class RestorePhotoTwoCallback implements com.jensdriller.libs.undobar.UndoBar.Listener {

    final ShangxunPublishActivity activity;
    final Drawable drawable;

    RestorePhotoTwoCallback(ShangxunPublishActivity activity, Drawable drawable) {
        this.activity = activity;
        this.drawable = drawable;
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onUndo(Parcelable parcelable) {
        activity.thumbnail2.setImageDrawable(drawable);
        activity.deletedImageUrls[1] = null;
        activity.deleteImage2Btn.setVisibility(View.VISIBLE);
        // hasImage[1] is false only for an unchanged server photo, meaning imageUrls[1] holds an
        // id and imageChanged[1] is false; a local image or a replaced server photo gives true.
        if (activity.imageUrls[1] == null) {
            activity.hasImage[1] = true;
        } else {
            if (activity.imageChanged[1]) {
                activity.hasImage[1] = true;
            } else {
                activity.hasImage[1] = false;
            }
        }
    }
}
