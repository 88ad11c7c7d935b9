package com.ixrelor.nonferrous.activity.login;

import com.a.a.a.aa;
import com.a.a.t;
import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.util.Md5Hasher;
import com.ixrelor.nonferrous.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

class LoginRequest extends aa {

	final LoginActivity activity;
	
	LoginRequest(LoginActivity activity, int method,
			String url, t.b_2<String> listener,
			t.a_2 errorListener) {
		super(method, url, listener, errorListener);
		this.activity = activity;
	}

    @Override
    protected Map<String, String> r() {
		
    	Map<String, String> map = new HashMap<String, String>();
    	map.put("user_name", activity.nameEdit.getText().toString().trim());
    	map.put("pwd", new Md5Hasher(activity.pwdEdit.getText().toString().trim()).hexDigest());
    	map.put("product_type", "9");
    	map.put("device_type", "0");
    	map.put("version", InitApp.appVersion);
    	map.put("device_token", InitApp.deviceToken);
    	map.put("client_id", PrefsUtils.getString2(activity, "APP_STATIC_PREF", "PREF_CLIENT_ID", ""));
    	
    	String sign = ((InitApp) activity.getApplication()).signParams(map);
    	map.put("sign", sign);
    	
    	return map;
    }

}
