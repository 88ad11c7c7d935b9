/*
 * Image loading listener whose callbacks all do nothing. It can be passed wherever the image
 * loader needs a listener, without reacting to any loading event.
 */
package com.ixrelor.nonferrous.home;

import android.graphics.Bitmap;
import android.view.View;

class ImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
	final HomeFragment fragment;
	ImageLoadListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadingStarted(String uri, View view) {

	}

	@Override
	public void onLoadingFailed(String uri, View view, com.nostra13.universalimageloader.core.assist.FailReason reason) {

	}

	@Override
	public void onLoadingComplete(String uri, View view, Bitmap bitmap) {

	}

	@Override
	public void onLoadingCancelled(String uri, View view) {

	}
}
