/*
 * Error handler for a load request on this screen; its body is empty, so failures change nothing
 * visible.
 */
package com.meltalia.integral.mymodule.app2.activity;

class ParadLoadErrorListener implements com.android.volley.Response.ErrorListener {
	final IntegralParadActivity activity;


	ParadLoadErrorListener(IntegralParadActivity off) {
		this.activity = off;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError vol) {
	}
}
