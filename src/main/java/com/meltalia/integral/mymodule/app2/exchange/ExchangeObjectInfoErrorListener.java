/*
 * Volley error handler for ExchangeObjectActivity. It calls LoadingDialogUtil.dismiss, shows a
 * network-error toast and logs the error message when there is one.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.util.Log;

import com.meltalia.integral.mymodule.app2.util.LoadingDialogUtil;
import com.meltalia.integral.mymodule.app2.util.ToastUtils;

class ExchangeObjectInfoErrorListener implements com.android.volley.Response.ErrorListener {
	final ExchangeObjectActivity activity;

    ExchangeObjectInfoErrorListener(ExchangeObjectActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		LoadingDialogUtil.dismiss();
		ToastUtils.showToast("服务器联网异常,请稍候再试", activity);
		// Log.e throws on a null message, and getMessage can be null for Volley errors, hence the
		// check.
		if (error.getMessage() != null) {
			Log.e("ExchangeObjectActivity", error.getMessage());
		}
	}
}
