package com.ixrelor.nonferrous.activity.login;

import com.a.a.t;
import com.a.a.y;

class LoginErrorListener implements t.a_2 {

	final LoginActivity activity;
	LoginErrorListener(LoginActivity act) {
		this.activity = act;
	}
	@Override
	public void a(y error) {
		
		activity.progressDialog.dismiss();
	}
}
