/*
 * Handles the server reply to a logout request sent from settings, using the JSON code field to
 * choose the next step. Code 0 starts the intent supplied by the caller. Codes 1011 and 1012 show
 * a confirm dialog with the server's msg, and both of its buttons clear the user cache. Any other
 * code only closes the progress dialog.
 */
package com.ixrelor.nonferrous.activity.account;

import android.app.ProgressDialog;
import android.content.Intent;

import com.android.volley.Response;
import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;

import java.text.SimpleDateFormat;

import org.json.JSONObject;

class LogoutResponseListener implements Response.Listener<String> {
	final SettingActivity activity;
	/**
	 * Intent to launch after a successful logout; it is built by whoever creates this listener.
	 */
	final Intent intent;
	final ProgressDialog progressDialog;

	LogoutResponseListener(SettingActivity activity, Intent intent,
			ProgressDialog progressDialog) {
		this.activity = activity;
		this.intent = intent;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			if ("0".equalsIgnoreCase(jsonObject.getString("code"))) {
				this.activity.startActivity(this.intent);
				this.activity.overridePendingTransition(R.anim.stay_screen,
						R.anim.out_to_right);
			} else if ("1011".equalsIgnoreCase(jsonObject.getString("code"))
					|| "1012".equalsIgnoreCase(jsonObject.getString("code"))) {
				InitApp
						.showConfirmDialogOnDismiss(
								this.activity,
								jsonObject.getString("msg"),
								"重新登录",
								"取消",
								new LogoutReloginListener(LogoutResponseListener.this),
								new LogoutCancelListener(LogoutResponseListener.this),
								null);
			}
			// Reached after every handled code, so the progress dialog closes whatever the
			// outcome. The catch below repeats the dismiss for JSON that fails to parse or lacks a
			// field.
			this.progressDialog.dismiss();
		} catch (Exception e) {
			// Parse errors are printed and the dialog is closed.
			e.printStackTrace();
			this.progressDialog.dismiss();
		}
	}
}
