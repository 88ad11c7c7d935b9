/*
 * POST request for the collect call. Volley builds its form body lazily through getParams from the
 * stored user id and token plus the item's class id and oid, then signs that body.
 */
package com.ixrelor.nonferrous.activity.sms;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

class CollectRequest extends com.android.volley.toolbox.StringRequest {
	final SmsSearchActivity activity;
	final int classId;
	final String oid;

	CollectRequest(SmsSearchActivity smsSearchActivity, int method, String url,
			com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener, int classId, String oid) {
		super(method, url, listener, errorListener);
		this.activity = smsSearchActivity;
		this.classId = classId;
		this.oid = oid;
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		InitApp initApp = (InitApp)activity.getApplication();
		params.put("product_type", "9");
		params.put("user_id",PrefsUtils.getString(activity,"USER_PRIVATE_DATA", "USER_ID_KEY",""));
		params.put("access_token",PrefsUtils.getString(activity,"USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY",""));
		params.put("class_id", classId+"");
		params.put("oid", oid);
		// The signature is computed over all the other fields and only then added, so the sign
		// field is never part of what is signed.
		String sign = ((InitApp) activity.getApplication()).signParams(params);
		params.put("sign",sign);
		return params;
	}
}
