/*
 * Handles the Volley reply to an exchange submitted from ExchangeObjectActivity. A non-empty JSON
 * body with code 0 opens ExchangeObjectResultActivity with the gift type and exchange id and
 * finishes this screen. Code 1011 or 1012 shows a dialog whose buttons get this listener, through
 * which they reach the activity. Other codes toast msg, or the default failure text.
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
 * 数据获取成功2
 * 
 */
class ExchangeObjectResponseListener implements com.android.volley.Response.Listener<String> {
	final ExchangeObjectActivity activity;

    ExchangeObjectResponseListener(ExchangeObjectActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onResponse(String response) {
		Log.e("response=", response);
		// Dismiss happens before parsing, so it also covers the empty-body and exception paths.
		LoadingDialogUtil.dismiss();
		try {
			if (!TextUtils.isEmpty(response)) {
				JSONObject object = new JSONObject(response);
				// optInt returns 0 for a missing or non-numeric code, so such bodies take the
				// success branch.
				if (object.optInt("code") == 0) {
					// 兑换成功
					Intent intent = new Intent(activity, ExchangeObjectResultActivity.class);
					intent.putExtra("type", activity.giftType);
					// A missing info object makes optJSONObject return null; the
					// NullPointerException is caught and shows the failure toast.
					intent.putExtra("exchange_id", "" + object.optJSONObject("info").optInt("exchange_id"));
					activity.startActivity(intent);
					activity.finish();
				} else if ("1011".equalsIgnoreCase(object.optString("code")) || "1012".equalsIgnoreCase(object.optString("code"))) {
					// 用户已失效,请重新登录
					DialogUtils.showDialog(activity, object.getString("msg"), null, "取消", "重新登录", new ExchangeObjectLogoutClickListener(this), new ExchangeObjectReloginClickListener(this), null, false);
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
			ToastUtils.showToast("兑换失败,请稍候兑换", activity);
		}
	}
}
