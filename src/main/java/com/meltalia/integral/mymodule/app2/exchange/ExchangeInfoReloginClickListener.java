package com.meltalia.integral.mymodule.app2.exchange;

import android.content.Intent;
import android.view.View;

import com.meltalia.integral.mymodule.app2.util.PreferencesUtils;

/**
 * 重新登录
 * 
 */
class ExchangeInfoReloginClickListener implements View.OnClickListener {
	final ExchangeInfoActivity activity;

    ExchangeInfoReloginClickListener(ExchangeInfoActivity activity) {
        this.activity = activity;
    }

	/**
	 * Sends the com.meltalia.integral.login intent first, then clears stored user data and closes the
	 * screen.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent("com.meltalia.integral.login");
		android.support.v4.content.LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
		// 用户退出
		PreferencesUtils.clearUserData(activity);
		activity.finish();
	}
}
