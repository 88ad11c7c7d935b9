/*
 * Second refresh click handler for the main screen, with the same body: reloads the sign state,
 * then the score.
 */
package com.meltalia.integral.mymodule.app2.activity;

import android.view.View;

class MainRefreshClickListener2  implements View.OnClickListener {
	final IntegralMainActivity activity;


	MainRefreshClickListener2(IntegralMainActivity off) {
		this.activity = off;
	}

	@Override
	public void onClick(View v) {
		activity.loadSignState();
		activity.loadScore();
	}
}
