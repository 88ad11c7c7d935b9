/*
 * Intercepts link loads in the detail web view and routes them three ways: news-extend links open
 * DetailTableActivity, image links are shown in the PhotoView overlay, and any other link goes to
 * an outside app.
 */
package com.ixrelor.nonferrous.activity.news;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

class ImageLinkWebViewClient extends WebViewClient {
	final DetailActivity activity;
	final uk.co.senab.photoview.PhotoView photoView;
	final View loadingView;

	ImageLinkWebViewClient(DetailActivity activity, uk.co.senab.photoview.PhotoView photoView, View loadingView) {
		this.activity = activity;
		this.photoView = photoView;
		this.loadingView = loadingView;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		int boundaryIndex = url.indexOf("mtd://newsextend?id=");
		if (boundaryIndex != -1) {
			String newsId = url.substring(boundaryIndex + 20);
			// An empty id opens nothing.
			if (!"".equalsIgnoreCase(newsId)) {
				Intent intent = new Intent(activity,
						com.ixrelor.nonferrous.activity.news.DetailTableActivity.class);
				intent.putExtra("title", activity.title);
				intent.putExtra("id", newsId);
				activity.startActivity(intent);
			}
		} else {
			String low = url.toLowerCase();
			// Extensions are matched anywhere in the lowercased URL, so "a.PNG?x=1" counts as an
			// image.
			if (low.indexOf(".jpg") != -1 || low.indexOf(".jpeg") != -1
					|| low.indexOf(".png") != -1 || low.indexOf(".gif") != -1) {
				// initialize the image loader if needed
				if (!ImageLoader.getInstance().isInited()) {
					// Universal Image Loader throws if used before init, so a default
					// configuration is set up lazily here.
					ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
							activity.getApplicationContext()).build();
					ImageLoader.getInstance().init(config);
				}
				ImageLoader.getInstance().displayImage(url, photoView, activity.imageOptions,
						new ImageLoadListener(this));
				loadingView.setVisibility(View.VISIBLE);
			} else {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				try {
					activity.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					// no installed app handles this link
				}
			}
		}
		// Returning true for every URL keeps the web view from navigating by itself.
		return true;
	}
}
