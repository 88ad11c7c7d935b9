/*
 * Supplies the signed POST parameters for one page of the collect list: user id, token, a fixed
 * product type, a page size of 20, the info_type derived from fragmentType and, for later pages,
 * the collect_time cursor.
 */
package com.ixrelor.nonferrous.collect;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.PriorityRequest;
import com.ixrelor.nonferrous.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

class CollectListRequest extends PriorityRequest {
	final CollectFragment fragment;
	final String collectTime;

	CollectListRequest(CollectFragment fragment, int method, String url,
			com.android.volley.Response.Listener listener,
			com.android.volley.Response.ErrorListener errorListener, String collectTime) {
		super(method, url, listener, errorListener);
		this.fragment = fragment;
		this.collectTime = collectTime;
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", PrefsUtils.getString2(fragment.getActivity(),
				"USER_PRIVATE_DATA", "USER_ID_KEY", ""));
		params.put("product_type", "9");
		// CollectResponseListener treats 20 or more received entries as a sign that more pages may
		// follow, so change both together.
		params.put("page_count", "20");
		params.put("access_token", PrefsUtils.getString2(fragment.getActivity(),
				"USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", ""));
		params.put("info_type",
				(fragment.fragmentType == 0 ? "6"
						: (fragment.fragmentType == 2
								? "4" : "5")));
		// Left out for the first page, where loadData passes null.
		if (collectTime != null) {
			params.put("collect_time", collectTime);
		}
		// Put last so signParams sees every other parameter, including collect_time when present.
		params.put(
				"sign",
				((InitApp) fragment.getActivity().getApplication())
						.signParams(params));
		return params;
	}
}
