/*
 * Closes the good news screen on click, finishing it and replacing the default exit animation with
 * the stay-and-slide-right pair.
 */
package com.ixrelor.nonferrous.activity.news;

import android.view.View;

import com.ixrelor.nonferrous.R;

class GoodNewsCloseListener implements View.OnClickListener {

    final GoodNewsActivity activity;

    GoodNewsCloseListener(GoodNewsActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.stay_screen,
                R.anim.out_to_right);
    }

}
