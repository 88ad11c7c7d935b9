/*
 * Handles the score response on the main screen. Code 0 reveals the main view, shows the score and
 * stores it. Codes 1011 and 1012 open a re-login dialog, and other codes show the server message
 * in a toast.
 */
package com.meltalia.integral.mymodule.app2.activity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.meltalia.integral.mymodule.app2.R;
import com.meltalia.integral.mymodule.app2.util.DialogUtils;
import com.meltalia.integral.mymodule.app2.util.PreferencesUtils;

import org.json.JSONObject;

class MainScoreResponseListener implements com.android.volley.Response.Listener<String> {
	final IntegralMainActivity activity;


	MainScoreResponseListener(IntegralMainActivity off) {
		this.activity = off;
	}

	@Override
	public void onResponse(String response) {
		try {
			Log.e("scoreResponse:", response);
			JSONObject obj = new JSONObject(response);
			if ("0".equalsIgnoreCase(obj.getString("code"))) {
				activity.findViewById(R.id.mainSV)
						.setVisibility(View.VISIBLE);
				activity.findViewById(R.id.errorContainer).setVisibility(
						View.GONE);
				JSONObject info = obj.getJSONObject("info");
				activity.scoreText.setText(info.getString("score"));
				// The score is parsed as an int before it is stored, so a non-integer value such
				// as "12.5" throws after the text is already set, and nothing is stored.
				PreferencesUtils.putInt3(activity, "USER_PRIVATE_DATA", "MY_SCORE", Integer.parseInt(info.getString("score")));
			} else if ("1011".equalsIgnoreCase(obj.getString("code")) || "1012".equalsIgnoreCase(obj.getString("code"))) {
				// The dialog's cancel button only clears user data; its re-login button also
				// broadcasts a login request, and both finish the main activity.
				DialogUtils
						.showDialog(
								activity,
								obj.getString("msg"),
								null,
								"取消",
								"重新登录",
								new ScoreLogoutClickListener(this),
								new ScoreLoginClickListener(this),
								null, false);
			} else {
				Toast.makeText(activity, obj.getString("msg"),
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// Parse failures are only printed, so the screen keeps its previous state.
			e.printStackTrace();
		}
	}
}
