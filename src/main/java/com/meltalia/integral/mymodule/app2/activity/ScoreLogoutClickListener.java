/*
 * Cancel button of the session-expired dialog from the main screen's score response: clears stored
 * user data and finishes the main activity.
 */
package com.meltalia.integral.mymodule.app2.activity;

import android.view.View;

import com.meltalia.integral.mymodule.app2.util.PreferencesUtils;

class ScoreLogoutClickListener implements View.OnClickListener {
	final MainScoreResponseListener listener;

	ScoreLogoutClickListener(MainScoreResponseListener off) {
		this.listener = off;
	}

	@Override
	public void onClick(View v) {
		PreferencesUtils.clearUserData(listener.activity);
		listener.activity.finish();
	}
}
