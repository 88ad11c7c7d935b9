package com.meltalia.integral.mymodule.app2.exchange;

import android.util.Log;

import com.meltalia.integral.mymodule.app2.util.LoadingDialogUtil;

/**
 * 数据获取成功
 * 
 */
class ExchangeInfoResponseListener implements com.a.a.t.b_2<String> {
	final ExchangeInfoActivity activity;

    ExchangeInfoResponseListener(ExchangeInfoActivity activity) {
        this.activity = activity;
    }

	@Override
	public void a(String response) {
		// The loading dialog closes before parsing, so it goes away even when handleGiftDetail
		// throws.
		LoadingDialogUtil.dismiss();
		Log.e("response=", response);
		try {
			activity.handleGiftDetail(response);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
