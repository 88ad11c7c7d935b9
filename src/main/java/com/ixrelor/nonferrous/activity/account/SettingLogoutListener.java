/*
 * Logout click on settings. It clears the local news cache, calls InitApp.dismissDialog, and posts
 * a LogoutEvent on the default EventBus for its subscribers to handle.
 */
package com.ixrelor.nonferrous.activity.account;

import android.view.View;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.event.LogoutEvent;
import com.ixrelor.nonferrous.util.NewsDbHelper;

class SettingLogoutListener implements View.OnClickListener {
	final SettingActivity activity;

	SettingLogoutListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        NewsDbHelper helper = new NewsDbHelper(activity);
        helper.clearCache();
        InitApp.dismissDialog();
        de.greenrobot.event.EventBus.getDefault().post(new LogoutEvent());
	}
}
