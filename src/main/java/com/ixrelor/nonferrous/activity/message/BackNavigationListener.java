/*
 * Handles the title bar's back image in DeadlinesNoteActivity. If the web view has a page to go
 * back to, it steps one entry back; otherwise it finishes the activity with a slide-out-to-right
 * animation.
 */
package com.ixrelor.nonferrous.activity.message;

import android.view.View;

import com.ixrelor.nonferrous.R;

class BackNavigationListener implements View.OnClickListener {
    final DeadlinesNoteActivity activity;
    BackNavigationListener(DeadlinesNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView.canGoBackOrForward(-1)) {
            activity.webView.goBackOrForward(-1);
        } else {
            activity.finish();
            activity.overridePendingTransition(R.anim.stay_screen,
                    R.anim.out_to_right);
        }
    }
}
