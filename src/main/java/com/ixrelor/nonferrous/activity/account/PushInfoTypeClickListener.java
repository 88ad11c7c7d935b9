/*
 * Click handler bound to one info type at construction; each click reloads push status for that
 * type through the activity.
 */
package com.ixrelor.nonferrous.activity.account;

import android.view.View;

class PushInfoTypeClickListener implements View.OnClickListener {
	final PushSettingActivity activity;
	final int type;

	PushInfoTypeClickListener(PushSettingActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void onClick(View v) {
		this.activity.loadPushStatus(type);
	}
}
