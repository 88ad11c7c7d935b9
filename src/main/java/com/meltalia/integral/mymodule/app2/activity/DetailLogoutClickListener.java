/*
 * Cancel button of the session-expired dialog on the detail screen: clears stored user data and
 * closes the detail activity without sending a login broadcast.
 */
package com.meltalia.integral.mymodule.app2.activity;

import android.view.View;

import com.meltalia.integral.mymodule.app2.util.PreferencesUtils;

class DetailLogoutClickListener implements View.OnClickListener {
	final DetailResponseListener listener;

	DetailLogoutClickListener(DetailResponseListener off) {
		this.listener = off;
	}

	@Override
	public void onClick(View v) {
		PreferencesUtils.clearUserData(listener.activity);
		listener.activity.finish();
	}
}
