/*
 * Error listener for requests whose failure needs no reaction: onErrorResponse does nothing.
 */
package com.ixrelor.nonferrous.account.fragment;

class SilentErrorListener implements com.android.volley.Response.ErrorListener {

	final AccountFragment accountFragment;

	SilentErrorListener(AccountFragment accountFragment) {
		this.accountFragment = accountFragment;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		// 悄悄的失败
	}
}
