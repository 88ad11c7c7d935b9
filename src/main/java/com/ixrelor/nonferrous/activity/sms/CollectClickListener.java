/*
 * Collect entry of the action sheet: it carries the tapped item's class id and oid and hands them
 * to the activity's collect request.
 */
package com.ixrelor.nonferrous.activity.sms;

import android.view.View;

class CollectClickListener implements View.OnClickListener {
	final SmsSearchActivity activity;
	final int classId;
	final String oid;
	
	CollectClickListener(SmsSearchActivity smsSearchActivity, int classId, String oid) {
		this.activity = smsSearchActivity;
		this.classId = classId;
		this.oid = oid;
	}

	@Override
	public void onClick(View view) {
		activity.collectSms(classId, oid);
	}
}
