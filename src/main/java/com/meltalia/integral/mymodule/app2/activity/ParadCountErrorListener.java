/*
 * Error handler for the exchange-count request; its body is empty, so a failure leaves the screen
 * unchanged.
 */
package com.meltalia.integral.mymodule.app2.activity;

class ParadCountErrorListener implements com.android.volley.Response.ErrorListener {
	final IntegralParadActivity activity;


	ParadCountErrorListener(IntegralParadActivity off) {
		this.activity = off;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError vol) {
	}
}
