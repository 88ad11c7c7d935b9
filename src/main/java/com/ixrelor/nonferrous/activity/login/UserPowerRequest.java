package com.ixrelor.nonferrous.activity.login;

import com.a.a.a.aa;
import com.a.a.t;
import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

class UserPowerRequest extends aa {

	final LoginActivity activity;
	
	UserPowerRequest(LoginActivity activity, int method,
			String url, t.b_2<String> listener,
			t.a_2 errorListener) {
		super(method, url, listener, errorListener);
		this.activity = activity;
	}

    @Override
    protected Map<String, String> r() {
		
    	Map<String, String> map = new HashMap<String, String>();
    	map.put("user_id", PrefsUtils.getString2(activity, "USER_PRIVATE_DATA", "USER_ID_KEY", ""));
    	map.put("access_token", PrefsUtils.getString2(activity, "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", ""));
    	map.put("product_type", "9");
    	map.put("cmd", "4");
    	
    	String sign = ((InitApp) activity.getApplication()).signParams(map);
    	map.put("sign", sign);
    	
    	return map;
    }

}
