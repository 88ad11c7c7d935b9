/*
 * Click handler that hides the view it was built with, not the clicked one, so a button can
 * dismiss a separate panel.
 */
package com.ixrelor.nonferrous.activity.news;

import android.view.View;

class HideViewClickListener implements View.OnClickListener {
	final DetailActivity activity;
	final View view;

	HideViewClickListener(DetailActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.setVisibility(View.GONE);
	}
}
