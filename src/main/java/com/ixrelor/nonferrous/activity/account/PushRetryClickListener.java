/*
 * Retry button for a push-status reply with an unexpected code; it reloads the info type that the
 * failed response was for.
 */
package com.ixrelor.nonferrous.activity.account;

import android.view.View;

class PushRetryClickListener implements View.OnClickListener {
	final PushInfoResponseListener parent;

	PushRetryClickListener(PushInfoResponseListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		this.parent.activity.loadPushStatus(this.parent.infoType);
	}
}
