/*
 * A Volley POST request for the logged-in user's permissions, authenticated with the user id and
 * access token that LoginSuccessListener has just saved.
 */
package com.ixrelor.nonferrous.activity.login;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

class UserPowerRequest extends StringRequest {

	final LoginActivity activity;
	
	UserPowerRequest(LoginActivity activity, int method,
			String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity = activity;
	}

    @Override
    protected Map<String, String> getParams() {
		
    	Map<String, String> map = new HashMap<String, String>();
    	// Both values default to empty strings when the preferences are missing, and the request
    	// is still sent with those.
    	map.put("user_id", PrefsUtils.getString2(activity, "USER_PRIVATE_DATA", "USER_ID_KEY", ""));
    	map.put("access_token", PrefsUtils.getString2(activity, "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", ""));
    	map.put("product_type", "9");
    	map.put("cmd", "4");
    	
    	// Signed over the four entries above, before "sign" itself is added, so new parameters
    	// belong above this line.
    	String sign = ((InitApp) activity.getApplication()).signParams(map);
    	map.put("sign", sign);
    	
    	return map;
    }

}
