/*
 * Form POST for a push-setting change. It carries the class ids, info type and target status, plus
 * the user id and access token read from stored preferences, and a signature over those values.
 */
package com.ixrelor.nonferrous.adapter;

import android.app.Activity;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.PriorityRequest;
import com.ixrelor.nonferrous.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

class PushRequest extends PriorityRequest {
	final PushSettingAdapter adapter;
	final String classIds;
	final String infoType;
	final String status;

	PushRequest(PushSettingAdapter adapter,int method, String url, 
			com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener,
			String classIds, 
			String infoType, 
			String status) {
		super(method, url, listener, errorListener);
		this.adapter = adapter;
		this.classIds = classIds;
		this.infoType = infoType;
		this.status = status;
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("product_type", "9");
		// A stored id or token that is absent is sent as an empty string.
		params.put("user_id", 
				PrefsUtils.getString2(adapter.context,
						"USER_PRIVATE_DATA",
						"USER_ID_KEY", ""));
		params.put("class_ids",classIds);
		params.put("info_type",infoType);
		params.put("status",status);
		
		params.put("access_token", PrefsUtils.getString2(adapter.context,
				"USER_PRIVATE_DATA",
				"ACCESS_TOKEN_KEY", ""));
		// The signature is computed from the map as filled so far, so any parameter must be put in
		// before this line to be covered. This line also casts the adapter's context to Activity,
		// so that cast must hold.
		params.put("sign",
				((InitApp) ((Activity) adapter.context).getApplication()).signParams(params));
		
		return params;
	}
}
