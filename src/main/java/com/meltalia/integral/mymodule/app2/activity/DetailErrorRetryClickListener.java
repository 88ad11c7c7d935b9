/*
 * Retry click for the detail error state: reloads the detail list by calling loadDetail with null
 * rather than a last-item id.
 */
package com.meltalia.integral.mymodule.app2.activity;

import android.view.View;

class DetailErrorRetryClickListener implements View.OnClickListener {
	final DetailErrorListener listener;

	DetailErrorRetryClickListener(DetailErrorListener off) {
		this.listener = off;
	}

	@Override
	public void onClick(View v) {
		listener.activity.loadDetail(null);
	}
}
