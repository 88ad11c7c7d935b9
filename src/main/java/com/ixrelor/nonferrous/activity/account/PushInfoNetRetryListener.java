/*
 * Retry button for a timed-out push-status load; it reloads the info type stored on the parent
 * error listener.
 */
package com.ixrelor.nonferrous.activity.account;

import android.view.View;

class PushInfoNetRetryListener implements View.OnClickListener {
    final PushInfoErrorListener parent;

    PushInfoNetRetryListener(PushInfoErrorListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        this.parent.activity.loadPushStatus(this.parent.infoType);
    }
}
