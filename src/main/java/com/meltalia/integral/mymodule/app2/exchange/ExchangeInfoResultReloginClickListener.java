/*
 * Relogin handler for ExchangeInfoResultActivity. It sends a local broadcast with action
 * com.meltalia.integral.login, then clears the stored user data and finishes the activity.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.content.Intent;
import android.view.View;

import com.meltalia.integral.mymodule.app2.util.PreferencesUtils;

/**
 * 重新登录
 * 
 */
class ExchangeInfoResultReloginClickListener implements View.OnClickListener {
	final ExchangeInfoResultActivity activity;

    ExchangeInfoResultReloginClickListener(ExchangeInfoResultActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		Intent intent = new Intent("com.meltalia.integral.login");
		// LocalBroadcastManager delivers the intent only to receivers registered inside this app
		// process.
		android.support.v4.content.LocalBroadcastManager.getInstance(activity).sendBroadcast(intent); 
		// 用户退出
		PreferencesUtils.clearUserData(activity);
		activity.finish();
	}
}
