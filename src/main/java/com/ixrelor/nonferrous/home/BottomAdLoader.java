/*
 * When a bottom-ad request fails, parses the response that BottomAdCallback cached instead.
 */
package com.ixrelor.nonferrous.home;

import android.app.Activity;

import com.ixrelor.nonferrous.util.PrefsUtils;

class BottomAdLoader implements com.android.volley.Response.ErrorListener {
	final HomeFragment fragment;
	final Activity activity;
	BottomAdLoader(HomeFragment fragment, Activity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		try {
			// If nothing is cached, the default value is parsed, and any exception from parsing is
			// swallowed.
			String cache = PrefsUtils.getString2(activity, "USER_PRIVATE_DATA", "BOTTOM_AD_DATA_KEY", "");// 取缓存数据
			fragment.parseBottomAdv(cache, activity);// 解析数据
		} catch (Exception e) {

		}
	}
}
