/*
 * Runs when the login request fails. It dismisses the progress dialog shown by attemptLogin and
 * toasts the message ErrorMessageUtil derives from the Volley error, leaving the activity open for
 * another try.
 */
package com.ixrelor.nonferrous.activity.login;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixrelor.nonferrous.util.ErrorMessageUtil;

import android.widget.Toast;

class LoginErrorListener implements Response.ErrorListener {

	final LoginActivity activity;
	LoginErrorListener(LoginActivity act) {
		this.activity = act;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		
		activity.progressDialog.dismiss();
		Toast.makeText(activity, ErrorMessageUtil.getErrorMessage(error, activity), Toast.LENGTH_SHORT).show();
	}
}
