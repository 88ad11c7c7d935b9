/*
 * Reload click for the detail screen: asks the activity to load the detail list again, passing
 * null instead of a last-item id.
 */
package com.meltalia.integral.mymodule.app2.activity;

import android.view.View;

class DetailReloadClickListener implements View.OnClickListener {
	final IntegralDetailActivity activity;


	DetailReloadClickListener(IntegralDetailActivity off) {
		this.activity = off;
	}

	@Override
	public void onClick(View v) {
		activity.loadDetail(null);
	}
}
