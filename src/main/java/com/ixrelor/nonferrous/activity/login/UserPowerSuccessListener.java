/*
 * Handles the permission response and closes the login screen in every case.
 */
package com.ixrelor.nonferrous.activity.login;

import android.content.Intent;

import de.greenrobot.event.EventBus;

import com.android.volley.Response;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.event.LoginStateEvent;
import com.ixrelor.nonferrous.util.PrefsUtils;

import org.json.JSONObject;

class UserPowerSuccessListener implements Response.Listener<String> {

	final LoginActivity activity;
	
	UserPowerSuccessListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(String response) {
		
		JSONObject jo = null;
		try {
			jo = new JSONObject(response);

			// 返回码
			if (jo.has("code") && "0".equalsIgnoreCase(jo.getString("code"))) {

				PrefsUtils.putString2(activity, "USER_PRIVATE_DATA", "USER_PERMISSION_KEY3", response);

				activity.broadcastManager.sendBroadcast(new Intent("com.meltalia.news.REFRESH_MY_NAME"));
				
				EventBus.getDefault().post(new LoginStateEvent());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			// Because this runs in finally, the activity returns RESULT_OK, hides the keyboard and
			// finishes even when the body fails to parse or the code is non-zero.
			activity.setResult(android.app.Activity.RESULT_OK);
			activity.hideKeyboard();
			activity.finish();
			activity.overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
		}
	}
}
