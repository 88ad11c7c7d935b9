/*
 * Volley error handler for ExchangeObjectActivity. It calls LoadingDialogUtil.dismiss and then
 * shows a fixed exchange-failed toast, ignoring the error details.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import com.meltalia.integral.mymodule.app2.util.LoadingDialogUtil;
import com.meltalia.integral.mymodule.app2.util.ToastUtils;

class ExchangeObjectErrorListener implements com.android.volley.Response.ErrorListener {
	final ExchangeObjectActivity activity;

    ExchangeObjectErrorListener(ExchangeObjectActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		LoadingDialogUtil.dismiss();
		ToastUtils.showToast("兑换失败,请稍候兑换", activity);
	}
}
