/*
 * Shows the main screen's error container when a request fails and picks the error state from the
 * Volley error type.
 */
package com.meltalia.integral.mymodule.app2.activity;

import android.view.View;

import com.meltalia.integral.mymodule.app2.R;

class MainErrorListener implements com.android.volley.Response.ErrorListener {
	final IntegralMainActivity activity;


	MainErrorListener(IntegralMainActivity off) {
		this.activity = off;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		activity.findViewById(R.id.mainSV).setVisibility(View.GONE);
		activity.findViewById(R.id.errorContainer).setVisibility(
				View.VISIBLE);
		// TimeoutError gives state 2 and NetworkError gives state 3; any other error type leaves
		// the container visible with no state set by this listener.
		if (error instanceof com.android.volley.TimeoutError) {
			activity.showErrorState(activity.findViewById(R.id.errorContainer),
					new MainErrorReloadClickListener(this), 2);
		}
		if (error instanceof com.android.volley.NetworkError) {
			activity.showErrorState(activity.findViewById(R.id.errorContainer),
					new MainErrorRetryClickListener(this), 3);
		}
	}
}
