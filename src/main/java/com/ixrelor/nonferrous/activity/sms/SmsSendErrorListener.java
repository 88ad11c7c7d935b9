/*
 * Handles a failed request made from SmsMainActivity. Each branch cancels the dialog before its
 * toast, and TimeoutError and NoConnectionError are picked out with instanceof.
 */
package com.ixrelor.nonferrous.activity.sms;

import com.android.volley.NoConnectionError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.ixrelor.nonferrous.util.ToastUtil2;

/**
 * Every error closes the dialog and toasts: timeout and no-connection errors with their own text.
 */
class SmsSendErrorListener implements ErrorListener {

	final SmsMainActivity activity;

	SmsSendErrorListener(SmsMainActivity smsMainActivity) {
		activity = smsMainActivity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// TimeoutError and NoConnectionError are separate Volley classes, so no error can match
		// both tests, and any other type falls through to the generic toast.
		if (error instanceof TimeoutError) {
			activity.dialog.cancel();
			ToastUtil2.show("您当前网络不给力，请稍后重试", activity);
		} else if (error instanceof NoConnectionError) {
			activity.dialog.cancel();
			ToastUtil2.show("当前无网络连接，请稍后重试", activity);
		} else {
			activity.dialog.cancel();
			ToastUtil2.show("请求失败，请稍后重试", activity);
		}
	}
}
