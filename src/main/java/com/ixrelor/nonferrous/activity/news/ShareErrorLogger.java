/*
 * Volley error handler that only logs the error message, tagged with the class name, and leaves
 * the screen as it is.
 */
package com.ixrelor.nonferrous.activity.news;

import android.util.Log;

class ShareErrorLogger implements com.android.volley.Response.ErrorListener {
	final DetailActivity activity;

	ShareErrorLogger(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		// Log.e throws on a null message, hence the check.
		if (error.getMessage() != null) {
			Log.e(this.getClass().getSimpleName(), error.getMessage());
		}
	}

}
