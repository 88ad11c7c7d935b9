/*
 * Handles the Volley reply to an exchange submitted from ExchangeCrashActivity. A non-empty body
 * is parsed as JSON, and its code chooses the path. Code 0 opens ExchangeCrashResultActivity with
 * the gift type and exchange id, then finishes this screen. Code 1011 or 1012 shows a two-button
 * dialog with the server message. Any other code toasts the server message, or the default failure
 * text when msg is empty.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

import com.meltalia.integral.mymodule.app2.util.DialogUtils;
import com.meltalia.integral.mymodule.app2.util.LoadingDialogUtil;
import com.meltalia.integral.mymodule.app2.util.ToastUtils;

/**
 * 数据获取成功
 * 
 */
class ExchangeCrashResponseListener implements com.android.volley.Response.Listener<String> {
	final ExchangeCrashActivity activity;

	ExchangeCrashResponseListener(ExchangeCrashActivity exchangeCrashActivity) {
		this.activity = exchangeCrashActivity;
	}

	@Override
	public void onResponse(String response) {
		Log.e("response=", response);
		// LoadingDialogUtil.dismiss runs before any parsing, so it is called on every path,
		// including an empty body and a parse failure.
		LoadingDialogUtil.dismiss();
		try {
			if (!TextUtils.isEmpty(response)) {
				JSONObject object = new JSONObject(response);
				// optInt yields 0 when code is missing or not numeric, so such replies also take
				// this branch.
				if (object.optInt("code") == 0) {
					// 兑换成功
					Intent intent = new Intent(activity, ExchangeCrashResultActivity.class);
					intent.putExtra("type", activity.giftType);
					// If info is absent, optJSONObject returns null and the NullPointerException
					// goes to the catch, which shows the failure toast.
					intent.putExtra("exchange_id", "" + object.optJSONObject("info").optInt("exchange_id"));
					activity.startActivity(intent);
					activity.finish();
				} else if ("1011".equalsIgnoreCase(object.optString("code")) || "1012".equalsIgnoreCase(object.optString("code"))) {
					// 用户已失效,请重新登录
					DialogUtils.showDialog(activity, object.getString("msg"), null, "取消", "重新登录", new ExchangeResultCloseClickListener(this), new ExchangeResultLoginClickListener(this), null, false);
				} else {
					String msg = object.optString("msg");
					if (TextUtils.isEmpty(msg)) {
						ToastUtils.showToast("兑换失败,请稍候兑换", activity);
					} else {
						ToastUtils.showToast(msg, activity);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The same default failure text covers malformed JSON, a missing msg in the dialog
			// branch and a missing info object.
			ToastUtils.showToast("兑换失败,请稍候兑换", activity);
		}
	}
}
