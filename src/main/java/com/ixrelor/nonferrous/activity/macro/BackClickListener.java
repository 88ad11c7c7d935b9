/*
 * Handles the title bar's back image in MacroLettersActivity by finishing the activity with a
 * slide-out-to-right exit animation.
 */
package com.ixrelor.nonferrous.activity.macro;

import android.view.View;

import com.ixrelor.nonferrous.R;

class BackClickListener implements View.OnClickListener {

    final MacroLettersActivity activity;

    BackClickListener(MacroLettersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        // Called right after finish() so that this transition is used in place of the default exit
        // animation.
        activity.overridePendingTransition(R.anim.stay_screen,
                R.anim.out_to_right);
    }
}
