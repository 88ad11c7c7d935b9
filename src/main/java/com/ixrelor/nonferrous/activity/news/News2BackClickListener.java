/*
 * Finishes the News2 screen on click, then overrides the transition right after finish so the
 * stay-and-slide-right pair applies to this exit.
 */
package com.ixrelor.nonferrous.activity.news;

import android.view.View;

import com.ixrelor.nonferrous.R;

class News2BackClickListener implements View.OnClickListener {
    final News2Activity activity;

    News2BackClickListener(News2Activity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.stay_screen,
                R.anim.out_to_right);
    }

}
