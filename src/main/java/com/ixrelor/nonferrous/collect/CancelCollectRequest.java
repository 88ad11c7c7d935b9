/*
 * Builds the signed POST parameters that cancel the favourites chosen in edit mode, joining the
 * fragment's selectedIds into one comma-separated collect_id value.
 */
package com.ixrelor.nonferrous.collect;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.PriorityRequest;
import com.ixrelor.nonferrous.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

class CancelCollectRequest extends PriorityRequest {
	final CollectFragment fragment;

	CancelCollectRequest(CollectFragment fragment, int method, String url,
			com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.fragment = fragment;
	}

	@Override
	protected Map<String, String> getParams() {
		// Each id is followed by a comma, so ids "a" and "b" give "a,b," before the trailing comma
		// is cut off below.
		StringBuffer subidAll = new StringBuffer();
		for (int i = 0; i < fragment.selectedIds.size(); i++) {
			subidAll.append(fragment.selectedIds.get(i));
			subidAll.append(",");
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", PrefsUtils.getString2(fragment.getActivity(),
				"USER_PRIVATE_DATA", "USER_ID_KEY", ""));
		params.put("product_type", "9");
		params.put("access_token", PrefsUtils.getString2(fragment.getActivity(),
				"USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", ""));
		params.put("info_type",
				(fragment.fragmentType == 0 ? "6"
						: (fragment.fragmentType == 2
								? "4" : "5")));
		// Needs at least one selected id: with none the buffer is empty and substring(0, -1)
		// throws.
		params.put("collect_id",
				subidAll.substring(0, subidAll.length() - 1).toString());
		// signParams receives the map before sign is put, so it sees every other parameter; new
		// parameters belong above this call.
		params.put(
				"sign",
				((InitApp) fragment.getActivity().getApplication())
						.signParams(params));
		return params;
	}

}
