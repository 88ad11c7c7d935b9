/*
 * Deletes the picture on the preview's current page. With two pictures it removes the shown one
 * and sets a fresh adapter so the pager shows the remaining one at 1/1. With one picture it
 * returns result 1001 with both paths empty and closes. With none it does nothing.
 */
package com.ixrelor.nonferrous.activity.picture;

import android.content.Intent;
import android.view.View;

import com.ixrelor.nonferrous.R;

class DeleteClickListener implements android.view.View.OnClickListener {

    final DelectPictureActivity activity;

    DeleteClickListener(final DelectPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.pictures.size() == 2) {
            activity.pictures.remove(activity.viewPager.getCurrentItem());
            activity.viewPager.setAdapter(activity.new PictureAdapter());
            activity.numberText.setText("1/1");
        } else if (activity.pictures.size() == 1) {
            Intent intent = new Intent();
            intent.putExtra("pic1", "");
            intent.putExtra("pic2", "");
            activity.setResult(1001, intent);
            activity.finish();
            activity.overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
        }
    }
}
