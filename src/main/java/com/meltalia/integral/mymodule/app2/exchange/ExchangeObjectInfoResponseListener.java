/*
 * Volley success handler for ExchangeObjectActivity. LoadingDialogUtil.dismiss runs first, then
 * the body goes to showExchangeInfo, and any exception from it is only printed.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.util.Log;

import com.meltalia.integral.mymodule.app2.util.LoadingDialogUtil;

/**
 * 数据获取成功
 * 
 */
class ExchangeObjectInfoResponseListener implements com.android.volley.Response.Listener<String> {
	final ExchangeObjectActivity activity;

    ExchangeObjectInfoResponseListener(ExchangeObjectActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onResponse(String response) {
		LoadingDialogUtil.dismiss();
		Log.e("response=", response);
		try {
			activity.showExchangeInfo(response);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
