/*
 * Mirrors web page progress onto DetailActivity: Activity.setProgress uses 0 to 10000, so 45
 * percent becomes 4500, and the bar is hidden at 100.
 */
package com.ixrelor.nonferrous.activity.news;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressWebChromeClient extends WebChromeClient {
	final DetailActivity activity;

	ProgressWebChromeClient(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		activity.setProgress(progress * 100);
		if (progress == 100) {
			activity.progressBar.setVisibility(View.GONE);
		}
	}
}
