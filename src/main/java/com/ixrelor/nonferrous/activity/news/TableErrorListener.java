/*
 * Error handler that ignores failures, leaving DetailTableActivity's web view as it was.
 */
package com.ixrelor.nonferrous.activity.news;

class TableErrorListener implements com.android.volley.Response.ErrorListener {
	final DetailTableActivity activity;

	TableErrorListener(DetailTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
	}
}
