/*
 * Handles a failed collect request: every branch closes the action sheet, and the toast text
 * depends on the kind of error.
 */
package com.ixrelor.nonferrous.activity.sms;

import com.ixrelor.nonferrous.util.ToastUtil2;

class CollectErrorListener implements com.android.volley.Response.ErrorListener {
	final SmsSearchActivity activity;
	
	CollectErrorListener(SmsSearchActivity smsSearchActivity) {
		this.activity = smsSearchActivity;
	}
	
	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		// Timeout and no-connection errors each get their own message; any other Volley error gets
		// a generic retry message.
		if (error instanceof com.android.volley.TimeoutError) {
			activity.bottomDialog.cancel();
			ToastUtil2.showToast("您当前网络不给力，请稍后重试", activity);
		} else if (error instanceof com.android.volley.NoConnectionError) {
			activity.bottomDialog.cancel();
			ToastUtil2.showToast("当前无网络连接，请稍后重试", activity);
		} else {
			activity.bottomDialog.cancel();
			ToastUtil2.showToast("请求失败，请稍后重试", activity);
		}
	}
}
