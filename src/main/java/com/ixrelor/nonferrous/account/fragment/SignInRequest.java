package com.ixrelor.nonferrous.account.fragment;

import com.a.a.a.aa;
import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

class SignInRequest extends aa{
	final AccountFragment fragment;
	SignInRequest(final AccountFragment fragment, int method, String url,com.a.a.t.b_2<String> listener, com.a.a.t.a_2 errorListener) {
		super(method, url, listener, errorListener);
		this.fragment = fragment;
	}
	@Override
    protected Map<String, String> r() {
		HashMap<String, String> argsHashMap = new HashMap<String, String>();
		argsHashMap.put("user_id", PrefsUtils.getString2(fragment.getActivity(), "USER_PRIVATE_DATA", "USER_ID_KEY", ""));
		argsHashMap.put("user_name", PrefsUtils.getString2(fragment.getActivity(), "USER_PRIVATE_DATA", "USER_NAME_KEY", ""));
		argsHashMap.put("product_type", "9");
		argsHashMap.put("access_token",PrefsUtils.getString2(fragment.getActivity(), "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", ""));
		argsHashMap.put("action", "1");
		argsHashMap.put("sign",((InitApp) fragment.getActivity().getApplication()).signParamsWithKeyC(argsHashMap));
		return argsHashMap;
    }
}
