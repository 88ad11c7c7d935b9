/*
 * Builds the POST body for a subscription: the chosen item ids are sent as class_name, along with
 * the stored user name, user id and access token, and a signature over those fields.
 */
package com.ixrelor.nonferrous.activity.found;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

class SubscribeRequest extends StringRequest{

	final String className;
	final FoundAndOrderActivity activity;
	SubscribeRequest(FoundAndOrderActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String className) {
		super(method, url, listener, errorListener);
		this.activity = activity;
		this.className = className;
	}

	@Override
	protected Map<String, String> getParams() {
		HashMap<String, String> parms = new HashMap<>();
		parms.put("user_name", PrefsUtils.getString2(activity, "USER_PRIVATE_DATA", "USER_NAME_KEY", ""));
		parms.put("class_name", className);
		parms.put("product_type", "9");
		parms.put("user_id", PrefsUtils.getString2(activity, "USER_PRIVATE_DATA", "USER_ID_KEY", ""));
		parms.put("access_token", PrefsUtils.getString2(activity, "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", "") );
		parms.put("sign", ((InitApp) (activity.getApplication())).signParams(parms) );
		return parms;
	}
}
