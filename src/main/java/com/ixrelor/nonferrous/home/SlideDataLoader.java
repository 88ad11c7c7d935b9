/*
 * When a slide-image request fails, rebuilds the slides from the JSON that SlideDataCallback
 * cached.
 */
package com.ixrelor.nonferrous.home;

import android.app.Activity;

import com.ixrelor.nonferrous.util.PrefsUtils;

import org.json.JSONObject;

/**
 * 轮播数据加载有异常总是调用类
 */
class SlideDataLoader implements com.android.volley.Response.ErrorListener {
	final HomeFragment fragment;
	final Activity activity;
	SlideDataLoader(HomeFragment fragment, Activity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		try {
			String cache = PrefsUtils.getString2(activity, "USER_PRIVATE_DATA", "SLIDE_IMAGE_DATA_KEY",
					"");// 取缓存数据
			// If the cached text is not valid JSON, the constructor throws, the exception is
			// swallowed and parseSlideImage is skipped.
			JSONObject jsonObject = new JSONObject(cache);
			fragment.parseSlideImage(jsonObject, activity);
		} catch (Exception e) {
			
		}
	}
}
