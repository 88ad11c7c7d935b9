/*
 * Loads the HTML in info.content of the reply into DetailTableActivity's web view; replies without
 * info or content change nothing, and malformed JSON is only printed.
 */
package com.ixrelor.nonferrous.activity.news;

import org.json.JSONObject;

class TableResponseListener implements com.android.volley.Response.Listener<String> {
	final DetailTableActivity activity;

	TableResponseListener(DetailTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject object = new JSONObject(response);
			if (object.has("info")) {
				JSONObject infoObject = object.getJSONObject("info");
				if (infoObject.has("content")) {
					// Empty base and history URLs, with UTF-8 so non-ASCII text decodes correctly.
					activity.webView
							.loadDataWithBaseURL("", infoObject
									.getString("content"), "text/html",
									"UTF-8", "");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
