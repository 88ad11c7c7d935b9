/*
 * Volley string request for the share report: getParams builds the form body from the stored user
 * id, name and access token, the action, and a share link made from the news key, source type and
 * share sign, then signs it.
 */
package com.ixrelor.nonferrous.activity.news;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

class ShareRequest extends com.android.volley.toolbox.StringRequest {
	final DetailActivity activity;
	final String action;

	ShareRequest(DetailActivity activity, int method, String url,
			com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener,
			String action) {
		super(method, url, listener, errorListener);
		this.activity = activity;
		this.action = action;
	}
	
	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put(
				"user_id",
				PrefsUtils.getString2(activity,
						"USER_PRIVATE_DATA", "USER_ID_KEY", ""));
		params.put(
				"user_name",
				PrefsUtils.getString2(activity,
						"USER_PRIVATE_DATA", "USER_NAME_KEY",
						""));
		params.put("product_type", "9");
		params.put(
				"access_token",
				PrefsUtils.getString2(activity,
						"USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY",
						""));
		params.put("action", action);
		params.put(
				"desc",
				"http://api.example/nm/2/goshare?news_id="
						+ activity.newsKey + "&label="
						+ activity.getSourceType() + "&sign="
						+ activity.shareSign);
		// Signed last, over everything put before it, so any parameter added after this line is
		// not covered by the signature.
		params.put("sign",
				((InitApp) activity.getApplication()).signParamsWithKeyC(params));
		return params;
	}

};
