package com.ixrelor.nonferrous.activity.login;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LoginErrorListener implements Response.ErrorListener {

	final LoginActivity activity;
	LoginErrorListener(LoginActivity act) {
		this.activity = act;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		
		activity.progressDialog.dismiss();
	}
}
