/*
 * Re-login button of the session-expired dialog on the detail screen: clears stored user data,
 * sends the local login broadcast, then closes the detail activity.
 */
package com.meltalia.integral.mymodule.app2.activity;

import android.view.View;

import com.meltalia.integral.mymodule.app2.util.IntentUtils;
import com.meltalia.integral.mymodule.app2.util.PreferencesUtils;

class DetailLoginClickListener implements View.OnClickListener {
	final DetailResponseListener listener;

	DetailLoginClickListener(DetailResponseListener off) {
		this.listener = off;
	}

	@Override
	public void onClick(View v) {
		PreferencesUtils.clearUserData(listener.activity);
		IntentUtils.sendLocalBroadcast(listener.activity,
				"com.meltalia.integral.login");
		listener.activity.finish();
	}
}
