/*
 * Retry button for a network failure on the feedback screen that sends the feedback again.
 */
package com.ixrelor.nonferrous.activity.account;

import android.view.View;

class NetworkErrorRetryListener implements View.OnClickListener {
    final SubmitErrorListener parent;

    NetworkErrorRetryListener(SubmitErrorListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.submitFeedback();
    }

}
