/*
 * Re-login button of the push settings dialog. It opens LoginActivity with a slide-in transition
 * and finishes the settings screen, so leaving login returns to the screen below settings.
 */
package com.ixrelor.nonferrous.activity.account;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.login.LoginActivity;

class PushReloginClickListener implements DialogInterface.OnClickListener {
	final PushInfoResponseListener parent;

	PushReloginClickListener(PushInfoResponseListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.parent.activity.startActivity(new Intent(this.parent.activity, LoginActivity.class));
		this.parent.activity.overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
		this.parent.activity.finish();
	}
}
