/*
 * On any tap, closes the web screen at once with the slide-out animation, without checking WebView
 * history as BackClickListener does.
 */
package com.ixrelor.nonferrous.shangquan;

import android.view.View;

import com.ixrelor.nonferrous.R;

class CloseClickListener implements View.OnClickListener {

    final ShangQuanActivity activity;

    CloseClickListener(ShangQuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.stay_screen,
                R.anim.out_to_right);
    }
}
