/*
 * Click handler that closes the settings screen by finishing its activity, with no custom
 * transition.
 */
package com.ixrelor.nonferrous.activity.account;

import android.view.View;

class SettingCloseListener implements View.OnClickListener {
	final SettingActivity activity;

	SettingCloseListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
