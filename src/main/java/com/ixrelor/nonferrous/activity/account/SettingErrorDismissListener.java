package com.ixrelor.nonferrous.activity.account;

import android.app.ProgressDialog;

import com.a.a.t;
import com.a.a.y;

class SettingErrorDismissListener implements t.a_2 {
	final SettingActivity activity;
	final ProgressDialog dialog;

	SettingErrorDismissListener(SettingActivity activity,
			ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void a(y error) {
		// Any request error just closes the progress dialog; nothing else is shown.
		this.dialog.dismiss();
	}
}
