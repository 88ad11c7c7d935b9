/*
 * POST for the daily sign-in whose form fields are built when Volley asks for the body, from the
 * values stored at that moment.
 */
package com.ixrelor.nonferrous.account.fragment;

import com.android.volley.toolbox.StringRequest;
import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

class SignInRequest extends StringRequest{
	final AccountFragment fragment;
	SignInRequest(final AccountFragment fragment, int method, String url,com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.fragment = fragment;
	}
	@Override
    protected Map<String, String> getParams() {
		HashMap<String, String> argsHashMap = new HashMap<String, String>();
		argsHashMap.put("user_id", PrefsUtils.getString2(fragment.getActivity(), "USER_PRIVATE_DATA", "USER_ID_KEY", ""));
		argsHashMap.put("user_name", PrefsUtils.getString2(fragment.getActivity(), "USER_PRIVATE_DATA", "USER_NAME_KEY", ""));
		argsHashMap.put("product_type", "9");
		argsHashMap.put("access_token",PrefsUtils.getString2(fragment.getActivity(), "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", ""));
		argsHashMap.put("action", "1");
		// The sign is computed over the five fields added so far and then put into the same map,
		// so it does not cover itself; fragment.getActivity() must still be non-null here.
		argsHashMap.put("sign",((InitApp) fragment.getActivity().getApplication()).signParamsWithKeyC(argsHashMap));
		return argsHashMap;
    }
}
