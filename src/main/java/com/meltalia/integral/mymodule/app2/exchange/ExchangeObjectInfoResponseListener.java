package com.meltalia.integral.mymodule.app2.exchange;

import android.util.Log;

import com.meltalia.integral.mymodule.app2.util.LoadingDialogUtil;

/**
 * 数据获取成功
 * 
 */
class ExchangeObjectInfoResponseListener implements com.a.a.t.b_2<String> {
	final ExchangeObjectActivity activity;

    ExchangeObjectInfoResponseListener(ExchangeObjectActivity activity) {
        this.activity = activity;
    }

	@Override
	public void a(String response) {
		LoadingDialogUtil.dismiss();
		Log.e("response=", response);
		try {
			activity.showExchangeInfo(response);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
