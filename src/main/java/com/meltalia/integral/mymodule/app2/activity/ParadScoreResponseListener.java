package com.meltalia.integral.mymodule.app2.activity;

import android.util.Log;

import com.meltalia.integral.mymodule.app2.util.PreferencesUtils;

import org.json.JSONObject;

/**
 * Shows the score on the gift mall and caches it as MY_SCORE, which the exchange screens check.
 * Other codes are ignored, like the mall's count and score failures.
 */
class ParadScoreResponseListener implements com.android.volley.Response.Listener<String> {
	final IntegralParadActivity activity;

	ParadScoreResponseListener(IntegralParadActivity off) {
		this.activity = off;
	}

	@Override
	public void onResponse(String response) {
		try {
			Log.e("scoreResponse:", response);
			JSONObject obj = new JSONObject(response);
			if ("0".equalsIgnoreCase(obj.getString("code"))) {
				String score = obj.getJSONObject("info").getString("score");
				activity.scoreText.setText(score);
				PreferencesUtils.putInt3(activity, "USER_PRIVATE_DATA", "MY_SCORE", Integer.parseInt(score));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
