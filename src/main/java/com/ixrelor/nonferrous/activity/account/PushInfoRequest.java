/*
 * Volley string request for one info type's push settings. It sends the product type, user id,
 * info type and access token as signed form fields.
 */
package com.ixrelor.nonferrous.activity.account;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

class PushInfoRequest extends StringRequest {
	final PushSettingActivity activity;
	final int infoType;

	PushInfoRequest(PushSettingActivity activity, int method, String url,
			Response.Listener<String> listener, Response.ErrorListener errorListener,
			int infoType) {
		super(method, url, listener, errorListener);
		this.activity = activity;
		this.infoType = infoType;
	}

	@Override
	protected Map<String, String> getParams() {
		// Volley calls getParams when it builds the form body, so the preferences are read at send
		// time, not when the request is created.
		Map<String, String> params = new HashMap<String, String>();
		params.put("product_type", "9");
		params.put("user_id", PrefsUtils.getString2(this.activity,
				"USER_PRIVATE_DATA", "USER_ID_KEY", ""));
		// Example: an infoType of 5 is sent as info_type=5.
		params.put("info_type", "" + this.infoType);
		params.put(
				"access_token",
				PrefsUtils.getString2(this.activity,
						"USER_PRIVATE_DATA",
						"ACCESS_TOKEN_KEY", ""));
		// The signature covers the four fields before sign is added, so sign never covers itself;
		// preferences that are absent are sent as empty strings.
		String params_sign = ((InitApp) this.activity.getApplication())
				.signParams(params);
		params.put("sign", params_sign);
		return params;
	}
}
