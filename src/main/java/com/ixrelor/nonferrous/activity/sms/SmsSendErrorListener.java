package com.ixrelor.nonferrous.activity.sms;

import com.android.volley.NoConnectionError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.ixrelor.nonferrous.util.ToastUtil2;

/**
 * Only timeout and no-connection errors close the dialog and toast; other error types leave the
 * dialog open.
 */
class SmsSendErrorListener implements ErrorListener {

	final SmsMainActivity activity;

	SmsSendErrorListener(SmsMainActivity smsMainActivity) {
		activity = smsMainActivity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (error instanceof TimeoutError) {
			activity.dialog.cancel();
			ToastUtil2.show("您当前网络不给力，请稍后重试", activity);
		}
		if (error instanceof NoConnectionError) {
			activity.dialog.cancel();
			ToastUtil2.show("当前无网络连接，请稍后重试", activity);
		}
	}
}
