/*
 * Closes the detail screen on click, using the stay_screen and out_to_right transition animations.
 */
package com.ixrelor.nonferrous.activity.search;

import android.view.View;

import com.ixrelor.nonferrous.R;

class FinishOnClickListener implements View.OnClickListener{
final SearchDetailActivity activity;

    FinishOnClickListener(SearchDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
    }
}
