/*
 * Handles the choice made in the image-source dialog of the publish screen. It reads the index of
 * the tapped row and hands off to the activity. Depending on the row, that is the activity's photo
 * method, a picker started for a result, or the activity's own full-size image view.
 */
package com.ixrelor.nonferrous.shangquan;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.ixrelor.nonferrous.InitApp;

/**
 * Picks where a thumbnail's image comes from: 0 takes a photo, 1 picks one from the gallery and 2
 * (offered only for a tagged thumbnail) shows the tagged image full size.
 */
class ImageSourceListener implements DialogInterface.OnClickListener {

    final ShangxunPublishActivity activity;

    ImageSourceListener(ShangxunPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            activity.takePhoto();
        } else if (which == 1) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            try {
                // Tries the generic content chooser first; if no app answers it, the gallery pick
                // below runs under its own request code, so the result can tell which path was
                // taken.
                activity.startActivityForResult(intent, ShangxunPublishActivity.REQUEST_PICK);
            } catch (ActivityNotFoundException e) {
                Intent pick = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                activity.startActivityForResult(pick, ShangxunPublishActivity.REQUEST_PICK_FALLBACK);
            }
        } else if (which == 2) {
            ((InitApp) activity.getApplication()).getImageLoader().displayImage(
                    activity.selectedImageView.getTag().toString(), activity.fullImageView,
                    activity.imageOptions);
            // The image load above needs selectedImageView to carry a tag, as its toString() is
            // the image address. The view then fades from transparent to opaque over 300 ms while
            // it is made visible.
            AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
            fadeInAnimation.setDuration(300);
            activity.fullImageView.setAnimation(fadeInAnimation);
            activity.fullImageView.setVisibility(View.VISIBLE);
        }
    }
}
