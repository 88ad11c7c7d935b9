/*
 * Click handler that clears the stored user data through PreferencesUtils.clearUserData, then
 * finishes ExchangeInfoResultActivity, without sending any broadcast.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.view.View;

import com.meltalia.integral.mymodule.app2.util.PreferencesUtils;

/**
 * 登出
 * 
 */
class ExchangeInfoResultLogoutClickListener implements View.OnClickListener {
	final ExchangeInfoResultActivity activity;

    ExchangeInfoResultLogoutClickListener(ExchangeInfoResultActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		// 用户退出
		PreferencesUtils.clearUserData(activity);
		activity.finish();
	}
}
