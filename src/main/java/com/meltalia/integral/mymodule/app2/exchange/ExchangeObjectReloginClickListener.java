/*
 * Relogin button of the ExchangeObjectResponseListener dialog. It broadcasts
 * com.meltalia.integral.login locally, then clears the stored user data and finishes the activity
 * reached through that listener.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.content.Intent;
import android.view.View;

import com.meltalia.integral.mymodule.app2.util.PreferencesUtils;

/**
 * 重新登录
 * 
 */
class ExchangeObjectReloginClickListener implements View.OnClickListener {
	final ExchangeObjectResponseListener outer;

	ExchangeObjectReloginClickListener(ExchangeObjectResponseListener exchange) {
        this.outer = exchange;
    }

	@Override
	public void onClick(View v) {
		Intent intent = new Intent("com.meltalia.integral.login");
		android.support.v4.content.LocalBroadcastManager.getInstance(outer.activity).sendBroadcast(intent);
		// 用户退出
		PreferencesUtils.clearUserData(outer.activity);
		outer.activity.finish();
	}
}
