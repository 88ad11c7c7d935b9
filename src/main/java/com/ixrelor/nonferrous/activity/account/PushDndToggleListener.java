/*
 * Click handler for the do-not-disturb toggle that asks the activity to send the opposite of the
 * current server value.
 */
package com.ixrelor.nonferrous.activity.account;

import android.view.View;

/**
 * 推送设置事件以及回调
 */

class PushDndToggleListener implements View.OnClickListener {
	final PushSettingActivity activity;

	PushDndToggleListener(PushSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// pageIndex holds the last dnd value from the server; 1 sends "0" and anything else sends
		// "1".
		String status = activity.pageIndex == 1 ? "0" : "1";
		this.activity.updateDisturbStatus(status);
	}
}
