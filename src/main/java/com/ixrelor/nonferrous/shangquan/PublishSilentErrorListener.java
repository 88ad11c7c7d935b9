package com.ixrelor.nonferrous.shangquan;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/**
 * Network errors for this request are swallowed, and nothing is displayed.
 */
class PublishSilentErrorListener implements ErrorListener {

	final ShangxunPublishActivity activity;

	PublishSilentErrorListener(ShangxunPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}

}
