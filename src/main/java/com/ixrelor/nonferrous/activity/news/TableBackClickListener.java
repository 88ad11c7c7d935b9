/*
 * Back handler for DetailTableActivity that finishes it with the slide-out-to-right transition
 * requested right after finish().
 */
package com.ixrelor.nonferrous.activity.news;

import android.view.View;

import com.ixrelor.nonferrous.R;

class TableBackClickListener implements View.OnClickListener {
	final DetailTableActivity activity;

	TableBackClickListener(DetailTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
		activity.overridePendingTransition(R.anim.stay_screen,
				R.anim.out_to_right);
	}
}
