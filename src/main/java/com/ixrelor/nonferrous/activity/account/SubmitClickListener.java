/*
 * Submit button handler that sends the feedback form.
 */
package com.ixrelor.nonferrous.activity.account;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final IdeaBackActivity activity;

    SubmitClickListener(IdeaBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitFeedback();
    }

}
