/*
 * Photo tap handler that hides the given overlay view whatever the tap coordinates, so a tap
 * anywhere on the photo hides the overlay.
 */
package com.ixrelor.nonferrous.activity.news;

import android.view.View;

class ViewTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener {
	final DetailActivity activity;
	final View view;

	ViewTapListener(DetailActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onViewTap(View plainImageView, float x, float y) {
		view.setVisibility(View.GONE);
	}
}
