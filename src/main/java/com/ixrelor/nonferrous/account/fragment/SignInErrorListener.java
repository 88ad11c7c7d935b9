/*
 * Receives failed sign-in requests and does nothing with them, so no message is shown.
 */
package com.ixrelor.nonferrous.account.fragment;

class SignInErrorListener implements com.android.volley.Response.ErrorListener {
	final AccountFragment fragment;
	SignInErrorListener(final AccountFragment fragment){
		this.fragment =fragment;
	}
	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		
	}
}
