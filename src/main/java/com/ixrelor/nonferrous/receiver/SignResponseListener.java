/*
 * Records whether the server accepted the client-id upload: the preference flag becomes true only
 * when the JSON reply has code "0", and false for any other code.
 */
package com.ixrelor.nonferrous.receiver;

import android.content.Context;

import com.android.volley.Response;
import com.ixrelor.nonferrous.util.PrefsUtils;

import org.json.JSONObject;

class SignResponseListener implements Response.Listener<String> {
	
	final Context context;
	
	SignResponseListener(Context context) {
		this.context = context;
	}
	
	@Override
	public void onResponse(String response) {
		// A reply that has no code key or is not valid JSON leaves the flag unchanged, because the
		// exception is swallowed.
		try {
			JSONObject responseObj = new JSONObject(response);
			if (responseObj.has("code")) {
				String code = responseObj.getString("code");
				if ("0".equalsIgnoreCase(code)) {
					PrefsUtils.putBoolean2(context, "USER_PRIVATE_DATA", "PREF_SIGN_CLIENT_ID_KEY", true);
				} else {
					PrefsUtils.putBoolean2(context, "USER_PRIVATE_DATA", "PREF_SIGN_CLIENT_ID_KEY", false);
				}
			}
		} catch (Exception e) {
			 
		}
	}
}
