/*
 * Image-loading callback for banner pages. All four callbacks are empty, so only the loader's
 * display options decide what shows when a load starts, fails, completes or is cancelled.
 */
package com.meltalia.integral.mymodule.app2.activity;

import android.graphics.Bitmap;
import android.view.View;

class MainImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
	final MainDataResponseListener parent;

	MainImageLoadListener(MainDataResponseListener off) {
		this.parent = off;
	}

	@Override
	public void onLoadingStarted(String s, View view) {
	}

	@Override
	public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason reason) {
	}

	@Override
	public void onLoadingComplete(String s, View view, Bitmap bitmap) {
	}

	@Override
	public void onLoadingCancelled(String s, View view) {
	}
}
