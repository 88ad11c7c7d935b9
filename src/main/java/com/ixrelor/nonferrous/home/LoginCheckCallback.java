/*
 * Checks a login-status response for the current user. When the server reports a nonzero latest
 * news key that is not in the local news database, it posts TabSelectEvent(1) on the default
 * EventBus.
 */
package com.ixrelor.nonferrous.home;

import android.app.Activity;

import com.ixrelor.nonferrous.event.TabSelectEvent;
import com.ixrelor.nonferrous.util.NewsDbHelper;

import org.json.JSONObject;

class LoginCheckCallback implements com.android.volley.Response.Listener<String> {
	final HomeFragment fragment;
	final Activity activity;
	final String userId;
	LoginCheckCallback(HomeFragment fragment, Activity activity,
			String userId) {
		this.fragment = fragment;
		this.activity = activity;
		this.userId = userId;
	}
	
	@Override
	public void onResponse(String response) {
		try {
			if (activity != null) {
				JSONObject jsonObject = new JSONObject(response);
				// Only code "0" counts as success; any other code ends handling without effect.
				if (jsonObject != null
						&& "0".equals(jsonObject.optString("code"))) {
					JSONObject info = jsonObject.optJSONObject("info");
					// The response must belong to the user this callback was created for.
					if (info != null && info.optString("user_id") != null
							&& userId.equals(info.optString("user_id"))) {

						String newsKey = info.optString("latest_news");
						// A key of 0 skips the database lookup; a key that is not a number throws,
						// and the catch below handles it.
						if(Integer.parseInt(newsKey) !=0){
							NewsDbHelper  helper  = new NewsDbHelper(activity);
							// For example, if latest_news "123" is not found by hasNews(7, 123),
							// the event is posted; if it is found, nothing happens.
							if(!helper.hasNews(7, Integer.parseInt(newsKey))){
				   			 de.greenrobot.event.EventBus.getDefault().post(new TabSelectEvent(1));
							}
						}
					}
				}
			}
		} catch (Exception e){
			e.printStackTrace();
		}
	}
}
