/*
 * Handles a successful bottom-ad request by caching the raw response in preferences and then
 * letting the fragment parse it.
 */
package com.ixrelor.nonferrous.home;

import android.app.Activity;

import com.ixrelor.nonferrous.util.PrefsUtils;

class BottomAdCallback implements com.android.volley.Response.Listener<String> {
	final HomeFragment fragment;
	final Activity activity;
	BottomAdCallback(HomeFragment fragment, Activity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		if (activity != null) {
			try {
				// BottomAdLoader parses this cached copy when a later request fails; a failed
				// write does not stop parsing.
				PrefsUtils.putString2(activity, "USER_PRIVATE_DATA", "BOTTOM_AD_DATA_KEY",
						response);
            } catch (Exception e) {
            }
			fragment.parseBottomAdv(response, activity);// 解析数据
		}
	}
}
