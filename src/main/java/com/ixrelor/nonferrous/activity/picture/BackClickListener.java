/*
 * Handles the back button on the picture preview screen: when exactly one picture is left, it
 * returns result code 1001 with that path as pic1 and an empty pic2, then closes the screen with a
 * slide-out animation.
 */
package com.ixrelor.nonferrous.activity.picture;

import android.content.Intent;
import android.view.View;

import com.ixrelor.nonferrous.R;

class BackClickListener implements android.view.View.OnClickListener {

    final DelectPictureActivity activity;

    BackClickListener(final DelectPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.pictures.size() != 2 && activity.pictures.size() == 1) {
            String oneString = activity.pictures.get(0);
            Intent intent = new Intent();
            intent.putExtra("pic1", oneString);
            intent.putExtra("pic2", "");
            activity.setResult(1001, intent);
        }

        activity.finish();
        activity.overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
    }
}
