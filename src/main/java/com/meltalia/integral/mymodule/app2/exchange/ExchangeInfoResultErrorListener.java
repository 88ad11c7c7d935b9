/*
 * Volley error handler for ExchangeInfoResultActivity that only shows a short network-error toast.
 * Unlike the other error handlers, it does not call LoadingDialogUtil.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.widget.Toast;

class ExchangeInfoResultErrorListener implements com.android.volley.Response.ErrorListener {
	final ExchangeInfoResultActivity activity;

    ExchangeInfoResultErrorListener(ExchangeInfoResultActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		Toast.makeText(activity, "服务器联网异常,请稍候再试", Toast.LENGTH_SHORT).show();

	}
}
