/*
 * Error callback passed with the cancel request built in CollectFragment.cancelCollect; it keeps a
 * reference to that fragment.
 */
package com.ixrelor.nonferrous.collect;

import com.android.volley.VolleyError;

class CancelErrorListener implements com.android.volley.Response.ErrorListener {
	final CollectFragment fragment;

	CancelErrorListener(CollectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {

	}

}
