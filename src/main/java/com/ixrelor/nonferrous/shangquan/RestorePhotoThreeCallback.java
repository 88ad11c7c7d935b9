/*
 * Undo handler for a removed photo in slot 3. It restores the previous drawable, clears the
 * pending deletion entry, shows the delete button again and recomputes hasImage[2].
 */
package com.ixrelor.nonferrous.shangquan;

import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.view.View;

class RestorePhotoThreeCallback implements com.jensdriller.libs.undobar.UndoBar.Listener {

    final ShangxunPublishActivity activity;
    final Drawable drawable;

    RestorePhotoThreeCallback(ShangxunPublishActivity activity, Drawable drawable) {
        this.activity = activity;
        this.drawable = drawable;
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onUndo(Parcelable parcelable) {
        activity.thumbnail3.setImageDrawable(drawable);
        activity.deletedImageUrls[2] = null;
        activity.deleteImage3Btn.setVisibility(View.VISIBLE);
        // hasImage[2] is false only for an unchanged server photo, meaning imageUrls[2] holds an
        // id and imageChanged[2] is false; a local image or a replaced server photo gives true.
        if (activity.imageUrls[2] == null) {
            activity.hasImage[2] = true;
        } else {
            if (activity.imageChanged[2]) {
                activity.hasImage[2] = true;
            } else {
                activity.hasImage[2] = false;
            }
        }
    }
}
