/*
 * Finishes the choice news list screen on click and swaps in a custom exit animation.
 */
package com.ixrelor.nonferrous.activity.news;

import android.view.View;

import com.ixrelor.nonferrous.R;

class ChoiceNewsBackClickListener implements View.OnClickListener {

    final ChoiceNewsListActivity activity;

    ChoiceNewsBackClickListener(ChoiceNewsListActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
        // Called right after finish() so the stay-then-slide-right pair applies to this exit.
        this.activity.overridePendingTransition(R.anim.stay_screen,
                R.anim.out_to_right);
    }

}
