/*
 * Retry button for a push-status load that failed with a network error; it reloads the info type
 * stored on the parent error listener.
 */
package com.ixrelor.nonferrous.activity.account;

import android.view.View;

class PushInfoServerRetryListener implements View.OnClickListener {
	final PushInfoErrorListener parent;

	PushInfoServerRetryListener(PushInfoErrorListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		this.parent.activity.loadPushStatus(this.parent.infoType);
	}
}
