/*
 * When a detail request fails, hides the main list, shows the error container and sets error state
 * 0 with a retry handler.
 */
package com.meltalia.integral.mymodule.app2.activity;

import android.view.View;

import com.meltalia.integral.mymodule.app2.R;

class DetailErrorListener implements com.android.volley.Response.ErrorListener {
	final IntegralDetailActivity activity;


	DetailErrorListener(IntegralDetailActivity off) {
		this.activity = off;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError vol) {
		activity.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
		activity.findViewById(R.id.mainLL).setVisibility(View.GONE);
		// The retry listener reaches the activity through this listener's activity field, so the
		// two must keep the same activity.
		activity.showErrorState(activity.findViewById(R.id.errorContainer),new DetailErrorRetryClickListener(this), 0);
	}
}
