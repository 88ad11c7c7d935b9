/*
 * When an index-data request fails, parses the response that IndexDataCallback last cached
 * instead.
 */
package com.ixrelor.nonferrous.home;

import android.app.Activity;

import com.ixrelor.nonferrous.util.PrefsUtils;

class IndexDataLoader implements com.android.volley.Response.ErrorListener {
	final HomeFragment fragment;
	final Activity activity;
	IndexDataLoader(HomeFragment fragment, Activity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		
		if (activity != null) {
			try {
				
				// If no cache exists, the default value is parsed, and any exception is swallowed.
				String cache = PrefsUtils.getString2(activity, "USER_PRIVATE_DATA", "INDEX_DATA_KEY", "");// 取缓存数据
				fragment.parseIndexData(cache, activity);
				
			} catch (Exception e) {
			}
			
		}
	}
}
