/*
 * Retry click for the main screen's score error state: reloads the sign state and then the score.
 */
package com.meltalia.integral.mymodule.app2.activity;

import android.view.View;

class MainEmptyRetryClickListener implements View.OnClickListener {
	final MainScoreErrorListener listener;

	MainEmptyRetryClickListener(MainScoreErrorListener off) {
		this.listener = off;
	}

	@Override
	public void onClick(View v) {
		listener.activity.loadSignState();
		listener.activity.loadScore();
	}
}
