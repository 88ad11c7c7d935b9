/*
 * Cancel entry of the bottom action sheet; it dismisses whichever dialog the activity's
 * bottomDialog field holds at click time.
 */
package com.ixrelor.nonferrous.activity.sms;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final SmsSearchActivity activity;

	CancelClickListener(SmsSearchActivity smsSearchActivity) {
		activity = smsSearchActivity;
	}

	@Override
	public void onClick(View view) {
		activity.bottomDialog.dismiss();
	}
}
