/*
 * Scroll callback for DetailActivity that hides the title bar when HideOnScrollListener signals
 * hide and shows it on show; GONE also frees the bar's layout space.
 */
package com.ixrelor.nonferrous.activity.news;

import android.view.View;

import com.ixrelor.nonferrous.view.HideOnScrollListener;

class DetailToolbarToggle extends HideOnScrollListener {
	final DetailActivity activity;

	DetailToolbarToggle(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHide() {
		activity.titleBarLayout.setVisibility(View.GONE);
	}

	@Override
	public void onShow() {
		activity.titleBarLayout.setVisibility(View.VISIBLE);
	}
}
