/*
 * Click handler that closes DetailActivity with the slide-out-to-right transition, which applies
 * because it is requested right after finish().
 */
package com.ixrelor.nonferrous.activity.news;

import android.view.View;

import com.ixrelor.nonferrous.R;

class FinishClickListener implements View.OnClickListener {
	final DetailActivity activity;

	FinishClickListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
		activity.overridePendingTransition(R.anim.stay_screen,
				R.anim.out_to_right);
	}
}
