/*
 * Retry click for this screen: reloads the exchange count, then the score, each through its own
 * activity method.
 */
package com.meltalia.integral.mymodule.app2.activity;

import android.view.View;

class ParadRetryClickListener implements View.OnClickListener {
	final IntegralParadActivity activity;


	ParadRetryClickListener(IntegralParadActivity off) {
		this.activity = off;
	}

	@Override
	public void onClick(View v) {
		activity.loadExchangeCount();
		activity.loadScore();
	}
}
