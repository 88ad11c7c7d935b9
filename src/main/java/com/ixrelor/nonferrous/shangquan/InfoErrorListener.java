package com.ixrelor.nonferrous.shangquan;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/**
 * Failures reported to this listener are dropped without any feedback.
 */
class InfoErrorListener implements ErrorListener {

	final ShangxunPublishActivity activity;

	InfoErrorListener(ShangxunPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}

}
