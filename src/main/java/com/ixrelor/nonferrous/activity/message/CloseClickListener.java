/*
 * Closes MessageActivity when the title bar's left image is tapped, with no custom transition.
 */
package com.ixrelor.nonferrous.activity.message;

import android.view.View;

class CloseClickListener implements View.OnClickListener{

    final MessageActivity activity;

    CloseClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
