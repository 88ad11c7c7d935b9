package com.ixrelor.nonferrous.activity.account;

import com.a.a.t;
import com.a.a.y;

class PushSettingEmptyErrorListener implements t.a_2 {
	final PushSettingActivity activity;

	PushSettingEmptyErrorListener(PushSettingActivity activity) {
		this.activity = activity;
	}

	/**
	 * Every error is dropped and nothing on screen changes.
	 */
	@Override
	public void a(y error) {
	}
}
