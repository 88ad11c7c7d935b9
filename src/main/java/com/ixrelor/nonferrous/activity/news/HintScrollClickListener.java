/*
 * Dismisses the scroll hint image on tap and stores false under PREF_DETAIL_HINT_SCROLL_KEY in
 * APP_STATIC_PREF, a different preference name from the per-user data.
 */
package com.ixrelor.nonferrous.activity.news;

import android.view.View;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.util.PrefsUtils;

class HintScrollClickListener implements View.OnClickListener {
	final DetailActivity activity;

	HintScrollClickListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.findViewById(R.id.imageHintScroll).setVisibility(View.GONE);
		PrefsUtils.putBoolean2(activity, "APP_STATIC_PREF",
				"PREF_DETAIL_HINT_SCROLL_KEY", false);
	}
}
