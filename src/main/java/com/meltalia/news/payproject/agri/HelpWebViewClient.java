package com.meltalia.news.payproject.agri;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the help pages' links inside the help screen's web view.
 */
class HelpWebViewClient extends WebViewClient {
	HelpWebViewClient(HelpActivity helpActivity) {
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
