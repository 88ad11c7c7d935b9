/*
 * A Volley POST that uploads the push client id as form parameters, signed by the receiver that
 * created it. Volley calls getParams() when it builds the request body, so the signature is
 * computed at send time from the current preferences.
 */
package com.ixrelor.nonferrous.receiver;

import android.content.Context;
import android.os.Build;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

class SignRequest extends StringRequest {
	
	final GexinSdkMsgReceiver receiver;
	final Context context;
	final String clientId;
	
	SignRequest(GexinSdkMsgReceiver receiver, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, 
			Context context, String clientId) {
		super(method, url, listener, errorListener);
		this.receiver = receiver;
		this.context = context;
		this.clientId = clientId;
	}

	// 请求参数
	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("Access_Token", PrefsUtils.getString2(context, "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", ""));
		params.put("clientid", clientId);
		params.put("devicetoken", PrefsUtils.getString2(context, "APP_STATIC_PREF", "PREF_DEVICE_TOKEN_KEY", ""));
		params.put("devicetype", "0");
		params.put("producttype", "9");
		params.put("userid", PrefsUtils.getString2(context, "USER_PRIVATE_DATA", "USER_ID_KEY", ""));
		params.put("version", InitApp.versionName);
    	params.put("deviceinfo", (Build.MODEL + ";" + Build.VERSION.SDK_INT + ";" + Build.VERSION.RELEASE));
		// The signature covers every other entry and is added last, so it is not part of its own
		// input. Missing preferences contribute empty strings, and devicetype and producttype are
		// always "0" and "9".
		params.put("sign", receiver.sign(params));
		return params;
	}
}
