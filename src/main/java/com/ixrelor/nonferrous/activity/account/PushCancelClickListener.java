/*
 * Cancel button of the push settings re-login dialog; it only finishes the activity, because the
 * user cache was already cleared before the dialog appeared.
 */
package com.ixrelor.nonferrous.activity.account;

import android.content.DialogInterface;

class PushCancelClickListener implements DialogInterface.OnClickListener {
	final PushInfoResponseListener parent;

	PushCancelClickListener(PushInfoResponseListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.parent.activity.finish();
	}
}
