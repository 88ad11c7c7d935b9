/*
 * Finishes the News2 screen on click, then overrides the exit with the stay-and-slide-right pair,
 * which must follow finish.
 */
package com.ixrelor.nonferrous.activity.news;

import android.view.View;

import com.ixrelor.nonferrous.R;

class News2CloseClickListener implements View.OnClickListener {

    final News2Activity activity;

    News2CloseClickListener(News2Activity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {

        activity.finish();
        activity.overridePendingTransition(R.anim.stay_screen,
                R.anim.out_to_right);
    }

}
