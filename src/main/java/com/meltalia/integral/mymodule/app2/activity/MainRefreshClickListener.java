/*
 * Refresh click on the main screen: reloads the sign state and then the score, the same two calls
 * the error retry handlers make.
 */
package com.meltalia.integral.mymodule.app2.activity;

import android.view.View;

class MainRefreshClickListener implements View.OnClickListener {
	final IntegralMainActivity activity;


	MainRefreshClickListener(IntegralMainActivity off) {
		this.activity = off;
	}

	@Override
	public void onClick(View v) {
		activity.loadSignState();
		activity.loadScore();
	}
}
