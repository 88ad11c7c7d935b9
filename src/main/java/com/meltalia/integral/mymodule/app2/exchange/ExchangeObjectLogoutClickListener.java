/*
 * Cancel-button handler of the dialog that ExchangeObjectResponseListener shows for codes 1011 and
 * 1012. It reaches the activity through that listener, clears the stored user data and finishes
 * the activity.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.view.View;

import com.meltalia.integral.mymodule.app2.util.PreferencesUtils;

/**
 * 登出
 * 
 */
class ExchangeObjectLogoutClickListener implements View.OnClickListener {
	final ExchangeObjectResponseListener outer;

	ExchangeObjectLogoutClickListener(ExchangeObjectResponseListener responseListener) {
        this.outer = responseListener;
    }

	@Override
	public void onClick(View v) {
		// 用户退出
		PreferencesUtils.clearUserData(outer.activity);
		outer.activity.finish();
	}
}
