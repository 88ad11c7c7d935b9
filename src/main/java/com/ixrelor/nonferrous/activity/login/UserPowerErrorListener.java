/*
 * Failed permission requests are ignored, so the login activity stays open and its dialog is
 * already gone.
 */
package com.ixrelor.nonferrous.activity.login;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UserPowerErrorListener implements Response.ErrorListener {

	final LoginActivity activity;
	UserPowerErrorListener(LoginActivity act) {
		this.activity = act;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
