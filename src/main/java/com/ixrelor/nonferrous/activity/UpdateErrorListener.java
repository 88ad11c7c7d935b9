/*
 * Error callback for the version check request; its body is empty, so failures show nothing.
 */
package com.ixrelor.nonferrous.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UpdateErrorListener implements Response.ErrorListener {
	final BaseActivity activity;

	UpdateErrorListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
