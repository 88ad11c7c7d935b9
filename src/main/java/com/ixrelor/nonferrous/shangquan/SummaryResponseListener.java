package com.ixrelor.nonferrous.shangquan;

import com.android.volley.Response.Listener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the description field from a successful summary reply, replacing any text already there.
 */
class SummaryResponseListener implements Listener<String> {

	final ShangxunPublishActivity activity;

	SummaryResponseListener(ShangxunPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject.has("code")) {
				if (jsonObject.getString("code").equalsIgnoreCase("0")) {
					JSONArray summaryArray = jsonObject.getJSONArray("info");
					StringBuilder builder = new StringBuilder();
					// Each entry is followed by a newline. For example, ["a","b"] becomes
					// "a\nb\n", including the trailing newline.
					for (int i=0; i<summaryArray.length(); i++) {
						builder.append(summaryArray.getString(i)).append("\n");
					}
					activity.descView.setText(builder.toString());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
