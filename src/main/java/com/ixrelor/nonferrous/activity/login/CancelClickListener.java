package com.ixrelor.nonferrous.activity.login;

import android.view.View;

import b.a.a.c_2;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.event.CloseEvent;

class CancelClickListener implements View.OnClickListener {

	final LoginActivity activity;
	
	CancelClickListener(LoginActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {

		activity.setResult(0);
		c_2.a().e(new CloseEvent());
		activity.finish();
		activity.overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
	}

}
