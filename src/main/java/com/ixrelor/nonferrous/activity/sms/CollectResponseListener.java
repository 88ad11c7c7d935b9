/*
 * Parses the JSON reply to a collect request and closes the action sheet on every outcome,
 * including parse failure.
 */
package com.ixrelor.nonferrous.activity.sms;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.util.ToastUtil2;

import org.json.JSONObject;

class CollectResponseListener implements com.android.volley.Response.Listener<String> {
	final SmsSearchActivity activity;
	
	CollectResponseListener(SmsSearchActivity smsSearchActivity) {
		this.activity = smsSearchActivity;
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			// Code 0 and any code not listed here both just toast the server's msg; 1012 instead
			// offers a re-login dialog whose confirm button is handled by
			// CollectLoginDialogListener.
			if ("0".equalsIgnoreCase(jsonObject.getString("code"))) {
				activity.bottomDialog.cancel();
				ToastUtil2.showToast(jsonObject.getString("msg"), activity);
			} else if ("1012".equalsIgnoreCase(jsonObject.getString("code"))) {
				activity.bottomDialog.cancel();
				InitApp.showConfirmDialog(activity, jsonObject.getString("msg"), "重新登录", "取消",new CollectLoginDialogListener(this));
			} else {
				activity.bottomDialog.cancel();
				ToastUtil2.showToast(jsonObject.getString("msg"), activity);
			}
		} catch (Exception e) {
			// Malformed JSON or a missing code or msg field lands here; the sheet is still closed
			// and a parse-failure toast is shown.
			e.printStackTrace();
			activity.bottomDialog.cancel();
			ToastUtil2.showToast("数据解析失败", activity);
		}
	}
}
