/*
 * Volley error listener for requests whose failure needs no handling; onErrorResponse leaves the
 * UI and the caches unchanged.
 */
package com.ixrelor.nonferrous.home;

import android.app.Activity;

class EmptyErrorListener implements com.android.volley.Response.ErrorListener {
	final HomeFragment fragment;
	final Activity activity;
	
	EmptyErrorListener(HomeFragment fragment, Activity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		if (activity == null) {
		}
	}
}
