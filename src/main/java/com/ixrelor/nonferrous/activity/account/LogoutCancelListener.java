/*
 * Cancel button of the logout re-login dialog. Even cancelling clears the cached user data, so
 * both buttons of that dialog end with the cache cleared.
 */
package com.ixrelor.nonferrous.activity.account;

import android.content.DialogInterface;

class LogoutCancelListener implements DialogInterface.OnClickListener {
	final LogoutResponseListener parent;
	
	LogoutCancelListener(LogoutResponseListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.parent.activity.clearUserCache(parent.activity);
	}
}
