/*
 * Error callback for settings requests that closes the progress dialog on any Volley error,
 * without showing a message.
 */
package com.ixrelor.nonferrous.activity.account;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SettingErrorDismissListener implements Response.ErrorListener {
	final SettingActivity activity;
	final ProgressDialog dialog;

	SettingErrorDismissListener(SettingActivity activity,
			ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		this.dialog.dismiss();
	}
}
