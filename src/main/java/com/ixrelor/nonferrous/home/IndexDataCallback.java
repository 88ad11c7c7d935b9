/*
 * Handles a successful index-data request by caching the raw response and then having the fragment
 * parse it.
 */
package com.ixrelor.nonferrous.home;

import android.app.Activity;

import com.ixrelor.nonferrous.util.PrefsUtils;

class IndexDataCallback implements com.android.volley.Response.Listener<String> {
	final HomeFragment fragment;
	final Activity activity;
	IndexDataCallback(HomeFragment fragment, Activity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}
	
	@Override
	public void onResponse(String response) {
		try {
			if (activity != null) {
				try {
					// IndexDataLoader reads this cache on failure; a failed write is ignored, so
					// parsing still happens.
					PrefsUtils.putString2(activity, "USER_PRIVATE_DATA", "INDEX_DATA_KEY",
							response);
                } catch (Exception e) {
                }
				fragment.parseIndexData(response, activity);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
