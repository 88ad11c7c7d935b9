/*
 * Dialog button that sends the user to the login screen with a slide-in transition and then clears
 * the cached user data.
 */
package com.ixrelor.nonferrous.activity.account;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.login.LoginActivity;

/**
 * 登录相关点击监听以及回调
 */

class LoginRedirectListener implements DialogInterface.OnClickListener {
	final PushNewsResponseListener parent;

	LoginRedirectListener(PushNewsResponseListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Request code 10000 routes the login result back to this activity's onActivityResult; the
		// activity is not finished here, so it stays alive to receive that result.
		this.parent.activity.startActivityForResult(
				new Intent(this.parent.activity, LoginActivity.class), 10000);
		this.parent.activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.stay_screen);
		this.parent.activity.clearUserCache(parent.activity);
	}
}
