package com.ixrelor.nonferrous.futures.news;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps link taps inside the quotation WebView and hides the progress bar once a page has loaded.
 */
class PageWebViewClient extends WebViewClient {
	final QuotationFragment fragment;

	PageWebViewClient(QuotationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		fragment.progressBar.setVisibility(View.GONE);
	}
}
