package com.ixrelor.nonferrous.activity.found;

import com.a.a.a.aa;
import com.a.a.t;
import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

class SubscribeRequest extends aa{

	final String className;
	final FoundAndOrderActivity activity;
	SubscribeRequest(FoundAndOrderActivity activity, int method, String url, t.b_2 listener, t.a_2 errorListener, String className) {
		super(method, url, listener, errorListener);
		this.activity = activity;
		this.className = className;
	}

	@Override
	protected Map<String, String> r() {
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
