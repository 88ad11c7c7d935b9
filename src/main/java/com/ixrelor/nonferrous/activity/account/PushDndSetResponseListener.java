/*
 * Handles the server's reply to a do-not-disturb change. As the dialog listener, it also acts on
 * the choice the user makes after a session error. The activity's pageIndex holds the confirmed
 * status, with 1 meaning on, and the toggle is reset from it whenever the change is not accepted.
 */
package com.ixrelor.nonferrous.activity.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.login.LoginActivity;

import org.json.JSONObject;

/**
 * Reply to the do-not-disturb update: code 0 keeps the sent status, anything else puts the toggle
 * back; 1011/1012 clear the user and offer a new login, as the push status reply does.
 */
class PushDndSetResponseListener implements Response.Listener<String>, DialogInterface.OnClickListener {
	final PushSettingActivity activity;
	/**
	 * The status that was sent, as text, with "1" meaning on. It is parsed into pageIndex only
	 * after the server accepts it.
	 */
	final String status;

	PushDndSetResponseListener(PushSettingActivity activity, String status) {
		this.activity = activity;
		this.status = status;
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			String code = jsonObject.getString("code");
			if ("0".equals(code)) {
				activity.pageIndex = Integer.parseInt(status);
				activity.disturbToggle.setChecked("1".equals(status));
				return;
			}
			// A rejected change puts the toggle back to the last confirmed state.
			activity.disturbToggle.setChecked(activity.pageIndex == 1);
			if ("1011".equals(code) || "1012".equals(code)) {
				activity.clearUserCache(activity);
				InitApp.showConfirmDialogOnDismiss(activity, jsonObject.getString("msg"), "重新登录", "取消",
						this, this, null);
			} else {
				Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// An unparseable reply or a missing field also restores the toggle.
			activity.disturbToggle.setChecked(activity.pageIndex == 1);
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			activity.startActivity(new Intent(activity, LoginActivity.class));
			activity.overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
		}
		// Either button finishes this screen, and the positive button opens the login screen
		// first.
		activity.finish();
	}
}
