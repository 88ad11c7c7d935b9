package com.ixrelor.nonferrous.activity.news;

import android.graphics.Bitmap;
import android.view.View;

import com.ixrelor.nonferrous.R;
import com.f.a.b.a.b_2;
import com.f.a.b.f.a_2;

/**
 * The progress bar shows in the callback that has only a URI and a view. The three other callbacks
 * hide it, whatever their outcome.
 */
class ImageLoadListener implements a_2 {
	final ImageLinkWebViewClient client;

	ImageLoadListener(ImageLinkWebViewClient client) {
		this.client = client;
	}

	@Override
	public void a(String imageUri, View view) {
		client.activity.findViewById(R.id.progressBar).setVisibility(
				View.VISIBLE);
	}

	@Override
	public void a(String imageUri, View view,
			b_2 failReason) {
		client.activity.findViewById(R.id.progressBar)
				.setVisibility(View.GONE);
	}

	@Override
	public void a(String imageUri, View view,
			Bitmap loadedImage) {
		client.activity.findViewById(R.id.progressBar)
				.setVisibility(View.GONE);
	}

	@Override
	public void b(String imageUri, View view) {
		client.activity.findViewById(R.id.progressBar)
				.setVisibility(View.GONE);
	}
}
