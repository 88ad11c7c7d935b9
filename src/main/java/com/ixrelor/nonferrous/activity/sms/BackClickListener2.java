/*
 * Back-button handler for the search screen that hides the soft keyboard and then closes the
 * activity.
 */
package com.ixrelor.nonferrous.activity.sms;

import android.view.View;

class BackClickListener2 implements View.OnClickListener{
	final SmsSearchActivity activity;
	
	BackClickListener2(SmsSearchActivity smsSearchActivity) {
		activity = smsSearchActivity;
	}
	
	@Override
	public void onClick(View view) {
		activity.hideKeyboard();
		activity.finish();
	}
}
