/*
 * Dialog button that clears the cached user data and then finishes the owning activity, without
 * opening the login screen.
 */
package com.ixrelor.nonferrous.activity.account;

import android.content.DialogInterface;

/**
 * 推送消息相关监听事件以及回调函数
 */

class LogoutConfirmListener implements DialogInterface.OnClickListener {
	final PushNewsResponseListener parent;

	LogoutConfirmListener(PushNewsResponseListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.parent.activity.clearUserCache(parent.activity);
		this.parent.activity.finish();
	}
}
