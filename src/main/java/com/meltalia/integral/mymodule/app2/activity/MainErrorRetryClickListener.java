/*
 * Click handler for the main screen's network error state, state 3: reloads the sign state, then
 * the score.
 */
package com.meltalia.integral.mymodule.app2.activity;

import android.view.View;

class MainErrorRetryClickListener implements View.OnClickListener {
	final MainErrorListener listener;

	MainErrorRetryClickListener(MainErrorListener off) {
		this.listener = off;
	}

	@Override
	public void onClick(View v) {
		listener.activity.loadSignState();
		listener.activity.loadScore();
	}
}
