/*
 * When the score request fails, hides the main scroll view, shows the error container and sets
 * error state 0, whose retry reloads both the sign state and the score.
 */
package com.meltalia.integral.mymodule.app2.activity;

import android.view.View;

import com.meltalia.integral.mymodule.app2.R;

class MainScoreErrorListener  implements com.android.volley.Response.ErrorListener {
	final IntegralMainActivity activity;


	MainScoreErrorListener(IntegralMainActivity off) {
		this.activity = off;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError vol) {
		activity.findViewById(R.id.mainSV).setVisibility(View.GONE);
         activity.findViewById(R.id.errorContainer).setVisibility(
        		 View.VISIBLE);
		activity.showErrorState(activity.findViewById(R.id.errorContainer),new MainEmptyRetryClickListener(this), 0);
	}
}
