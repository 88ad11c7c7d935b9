/*
 * Volley success handler that logs the body and passes it to
 * ExchangeInfoResultActivity.handleResultDetail. Any exception thrown there is only printed, with
 * no toast or retry.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.util.Log;

/**
 * 数据获取成功1
 * 
 */
class ExchangeInfoResultResponseListener implements com.android.volley.Response.Listener<String> {
	final ExchangeInfoResultActivity activity;

    ExchangeInfoResultResponseListener(ExchangeInfoResultActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onResponse(String response) {
		Log.e("response=", response);
		try {
			activity.handleResultDetail(response);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
