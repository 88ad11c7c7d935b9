/*
 * Passes page progress to DetailTableActivity, scaled by 100 to Activity.setProgress's 0 to 10000
 * range, and hides the progress bar, looked up by id, once loading reaches 100.
 */
package com.ixrelor.nonferrous.activity.news;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ixrelor.nonferrous.R;

class TableWebChromeClient extends WebChromeClient {
	final DetailTableActivity activity;

	TableWebChromeClient(DetailTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		activity.setProgress(progress * 100);
		if (progress == 100) {
			activity.findViewById(R.id.webProgressbar).setVisibility(
					View.GONE);
		}
	}
}
