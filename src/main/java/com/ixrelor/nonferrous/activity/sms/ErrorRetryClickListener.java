/*
 * Retry handler for the offline error layout: it resets paging to page one, empties the list and
 * searches again.
 */
package com.ixrelor.nonferrous.activity.sms;

import android.view.View;

class ErrorRetryClickListener implements View.OnClickListener{
	final SmsSearchActivity activity;
	
	ErrorRetryClickListener(SmsSearchActivity smsSearchActivity) {
		activity = smsSearchActivity;
	}
	
	@Override
	public void onClick(View view) {
		activity.page =1;
		activity.items.clear();
		activity.loadData("1");
	}
}
