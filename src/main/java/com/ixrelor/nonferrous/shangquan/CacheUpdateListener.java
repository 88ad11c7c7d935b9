/*
 * Handles a successful category response by parsing it, caching the raw text and, when editing,
 * loading products.
 */
package com.ixrelor.nonferrous.shangquan;

import com.android.volley.Response.Listener;
import com.ixrelor.nonferrous.MainActivity;

import org.json.JSONObject;

class CacheUpdateListener implements Listener<String> {

	final ShangxunPublishActivity activity;

	CacheUpdateListener(ShangxunPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);

			if (jsonObject.has("code")) {
				if (jsonObject.getString("code").equalsIgnoreCase("0")) {
					activity.parseCategories(jsonObject);

					// The raw response is cached under key "9" only after parseCategories has
					// returned without throwing.
					MainActivity.cacheMap.put("9", response);
					// loadProducts runs only in edit mode, after the categories are parsed.
					if (activity.editId != null) {
						activity.loadProducts();
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
