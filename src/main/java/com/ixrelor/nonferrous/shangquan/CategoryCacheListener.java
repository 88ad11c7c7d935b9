/*
 * Caches a successful subcategory response under a key built from the current first-level id, then
 * parses it.
 */
package com.ixrelor.nonferrous.shangquan;

import com.android.volley.Response.Listener;
import com.ixrelor.nonferrous.MainActivity;

import org.json.JSONObject;

class CategoryCacheListener implements Listener<String> {

	final ShangxunPublishActivity activity;

	CategoryCacheListener(ShangxunPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);

			if (jsonObject.has("code")) {
				if (jsonObject.getString("code").equalsIgnoreCase("0")) {
					// The key reads firstLevelId when the response arrives, not when the request
					// was sent. For example, id "12" gives "9_12".
					MainActivity.pendingMap.put("9_" + activity.firstLevelId,
							response);
					activity.parseSubcategories(jsonObject);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
