/*
 * A Volley POST login request whose form body is built in getParams from the activity's field
 * values at send time.
 */
package com.ixrelor.nonferrous.activity.login;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.util.Md5Hasher;
import com.ixrelor.nonferrous.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

class LoginRequest extends StringRequest {

	final LoginActivity activity;
	
	LoginRequest(LoginActivity activity, int method,
			String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity = activity;
	}

    @Override
    protected Map<String, String> getParams() {
		
    	Map<String, String> map = new HashMap<String, String>();
    	// Both fields are trimmed. The password goes out only as the hex digest from Md5Hasher,
    	// never as the typed text.
    	map.put("user_name", activity.nameEdit.getText().toString().trim());
    	map.put("pwd", new Md5Hasher(activity.pwdEdit.getText().toString().trim()).hexDigest());
    	map.put("product_type", "9");
    	map.put("device_type", "0");
    	map.put("version", InitApp.appVersion);
    	map.put("device_token", InitApp.deviceToken);
    	map.put("client_id", PrefsUtils.getString2(activity, "APP_STATIC_PREF", "PREF_CLIENT_ID", ""));
    	
    	// Signs the map as it stands at this point, so "sign" is inserted last. Any new parameter
    	// must be put above this line to be covered by the signature.
    	String sign = ((InitApp) activity.getApplication()).signParams(map);
    	map.put("sign", sign);
    	
    	return map;
    }

}
