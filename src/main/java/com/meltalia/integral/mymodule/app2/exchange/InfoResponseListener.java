/*
 * Closes the loading dialog, then passes a successful response to
 * ExchangeInfoActivity.handleGiftDetail.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.util.Log;

import com.meltalia.integral.mymodule.app2.util.LoadingDialogUtil;

/**
 * 数据获取成功
 * 
 */
class InfoResponseListener implements com.android.volley.Response.Listener<String> {
	final ExchangeInfoActivity activity;

    InfoResponseListener(ExchangeInfoActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onResponse(String response) {
		LoadingDialogUtil.dismiss();
		Log.e("response=", response);
		// Any exception from handling is printed and swallowed, so a bad response leaves the
		// screen unchanged instead of crashing.
		try {
			activity.handleGiftDetail(response);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
