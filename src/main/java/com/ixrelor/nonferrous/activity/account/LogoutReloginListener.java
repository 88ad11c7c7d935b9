/*
 * Re-login button of the logout dialog: clears the cached user data, then opens LoginActivity on
 * top of the settings screen, which is not finished and stays underneath.
 */
package com.ixrelor.nonferrous.activity.account;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixrelor.nonferrous.activity.login.LoginActivity;

class LogoutReloginListener implements DialogInterface.OnClickListener {
	final LogoutResponseListener parent;

	LogoutReloginListener(LogoutResponseListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.parent.activity.clearUserCache(parent.activity);
		this.parent.activity.startActivity(new Intent(this.parent.activity, LoginActivity.class));
	}
}
