/*
 * On code 0, reveals the main layout and shows the exchange count in parentheses, e.g. cnt 3
 * becomes "(3)"; any other code shows the server message in a toast.
 */
package com.meltalia.integral.mymodule.app2.activity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.meltalia.integral.mymodule.app2.R;

import org.json.JSONObject;

class ParadCountResponseListener implements com.android.volley.Response.Listener<String> {
	final IntegralParadActivity activity;


	ParadCountResponseListener(IntegralParadActivity off) {
		this.activity = off;
	}

	@Override
	public void onResponse(String response) {
		try {
			Log.e("exchangeCntResponse:", response);
			JSONObject obj = new JSONObject(response);
			if ("0".equalsIgnoreCase(obj.getString("code"))) {
				activity.findViewById(R.id.errorContainer).setVisibility(
						View.GONE);
				activity.findViewById(R.id.mainRL).setVisibility(View.VISIBLE);
				JSONObject info = obj.getJSONObject("info");
				activity.exchangeCountText.setText("(" + info.getString("cnt")
						+ ")");
			} else {
				Toast.makeText(activity, obj.getString("msg"),
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// Parse failures are only printed, and the views are left as they were.
			e.printStackTrace();
		}
	}
}
