/*
 * Image loading callbacks for the photo overlay opened by ImageLinkWebViewClient: the activity's
 * progress bar is shown when loading starts and hidden on failure, completion and cancel, so it
 * does not stay up after any outcome.
 */
package com.ixrelor.nonferrous.activity.news;

import android.graphics.Bitmap;
import android.view.View;

import com.ixrelor.nonferrous.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener {
	final ImageLinkWebViewClient client;

	ImageLoadListener(ImageLinkWebViewClient client) {
		this.client = client;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// The activity is reached through the client, and the bar is looked up by id on each
		// callback rather than held.
		client.activity.findViewById(R.id.progressBar).setVisibility(
				View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		client.activity.findViewById(R.id.progressBar)
				.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		client.activity.findViewById(R.id.progressBar)
				.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		client.activity.findViewById(R.id.progressBar)
				.setVisibility(View.GONE);
	}
}
