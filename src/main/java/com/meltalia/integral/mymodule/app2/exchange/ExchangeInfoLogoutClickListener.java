/*
 * Click handler that clears the stored user data through PreferencesUtils.clearUserData, then
 * finishes ExchangeInfoActivity. Unlike the relogin handlers, it sends no login broadcast.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.view.View;

import com.meltalia.integral.mymodule.app2.util.PreferencesUtils;

/**
 * 登出
 * 
 */
class ExchangeInfoLogoutClickListener implements View.OnClickListener {
	final ExchangeInfoActivity activity;

    ExchangeInfoLogoutClickListener(ExchangeInfoActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		// 用户退出
		PreferencesUtils.clearUserData(activity);
		activity.finish();
	}
}
