package com.ixrelor.nonferrous.shangquan;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/**
 * Volley failures for this request are ignored, so no message is shown and no state changes.
 */
class CategoryErrorListener implements ErrorListener {

	final ShangxunPublishActivity activity;

	CategoryErrorListener(ShangxunPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}

}
