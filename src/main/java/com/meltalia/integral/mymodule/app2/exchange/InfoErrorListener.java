/*
 * Handles a failed ExchangeInfoActivity request: closes the loading dialog, shows an error toast
 * and logs the error's message if it has one.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.util.Log;

import com.meltalia.integral.mymodule.app2.util.LoadingDialogUtil;
import com.meltalia.integral.mymodule.app2.util.ToastUtils;

class InfoErrorListener implements com.android.volley.Response.ErrorListener {
	final ExchangeInfoActivity activity;

    InfoErrorListener(ExchangeInfoActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		// This ends the request's spinner even though no data came; it does nothing when no dialog
		// is open.
		LoadingDialogUtil.dismiss();
		ToastUtils.showToast("服务器联网异常,请稍候再试", activity);
		if (error.getMessage() != null) {
			Log.e("ExchangeInfoActivity", error.getMessage());
		}
	}
}
