/*
 * Re-login button of the dialog raised by the main screen's score response: clears stored user
 * data, sends the local login broadcast, then finishes the main activity.
 */
package com.meltalia.integral.mymodule.app2.activity;

import android.view.View;

import com.meltalia.integral.mymodule.app2.util.IntentUtils;
import com.meltalia.integral.mymodule.app2.util.PreferencesUtils;

class ScoreLoginClickListener implements View.OnClickListener {
	final MainScoreResponseListener listener;

	ScoreLoginClickListener(MainScoreResponseListener off) {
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
