/*
 * Copies WebView loading progress onto the host activity's progress indicator and the fragment's
 * own progress bar, hiding the bar once loading completes and showing it again when a new load
 * starts.
 */
package com.ixrelor.nonferrous.futures.news;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {
	final QuotationFragment fragment;
	ProgressChromeClient(QuotationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (fragment.getActivity() != null) {
			// Activity progress runs from 0 to 10000, so page progress from 0 to 100 is scaled by
			// 100; for example, 42 becomes 4200.
			fragment.getActivity().setProgress(newProgress * 100);
			if (newProgress == 100) {
				fragment.progressBar.setVisibility(View.GONE);
			} else if (fragment.progressBar.getVisibility() == View.GONE) {
				fragment.progressBar.setVisibility(View.VISIBLE);
			}
		}
	}
}
