/*
 * Handles a successful slide-image request: it caches the JSON, lets the fragment build the
 * slides, then schedules a scroll to the top.
 */
package com.ixrelor.nonferrous.home;

import android.app.Activity;
import android.os.Handler;

import com.ixrelor.nonferrous.util.PrefsUtils;

import org.json.JSONObject;

/**
 * 轮播数据加载成功总会调用方法
 */
class SlideDataCallback implements com.android.volley.Response.Listener<String> {
	final HomeFragment fragment;
	final Activity activity;
	SlideDataCallback(HomeFragment fragment, Activity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		try {
			if (activity != null) {
				JSONObject jsonObject = new JSONObject(response);
				try {
					// SlideDataLoader parses this re-serialized JSON when a later request fails; a
					// failed write is ignored.
					PrefsUtils.putString2(activity, "USER_PRIVATE_DATA", "SLIDE_IMAGE_DATA_KEY", jsonObject.toString());
				} catch (Exception e) {
					
				}
				fragment.parseSlideImage(jsonObject, activity);

				// Handler() binds to the current thread's looper, and SlideScrollRunnable resets
				// the scroll view 300 ms later.
				new Handler().postDelayed(new SlideScrollRunnable(this), 300);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
