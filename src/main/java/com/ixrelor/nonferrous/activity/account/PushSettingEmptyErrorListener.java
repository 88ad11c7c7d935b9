/*
 * Volley error callback for push settings requests that takes no action, so a failed request
 * leaves the screen as it is.
 */
package com.ixrelor.nonferrous.activity.account;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PushSettingEmptyErrorListener implements Response.ErrorListener {
	final PushSettingActivity activity;

	PushSettingEmptyErrorListener(PushSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
