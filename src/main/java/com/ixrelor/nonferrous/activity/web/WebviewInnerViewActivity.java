package com.ixrelor.nonferrous.activity.web;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.BaseActivity;
import com.ixrelor.nonferrous.util.NetworkUtils;

/**
 * In-app page (password, about, registration). Extras: title and url. tel: links dial, and a page
 * reporting a changed password logs the user out to the login screen.
 */
public class WebviewInnerViewActivity extends BaseActivity {
	WebView webView;
	private String title = "";
	private String url = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview_inner_view);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			title = extras.getString("title", "");
			url = extras.getString("url", "");
		}
		((TextView) findViewById(R.id.titleName)).setText(title);
		webView = (WebView) findViewById(R.id.webView);
		findViewById(R.id.backImage).setOnClickListener(new BackButtonClickListener(this, webView));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebProgressChromeClient(this));
		webView.setWebViewClient(new InnerViewWebClient(this));
		loadPage(url);
	}

	final void loadPage(String url) {
		this.url = url;
		if (isOffline()) {
			return;
		}
		findViewById(R.id.errorContainer).setVisibility(View.GONE);
		webView.setVisibility(View.VISIBLE);
		webView.loadUrl(url);
	}

	/** Shows the no-network page, with a retry of the current url, when offline. */
	final boolean isOffline() {
		if (NetworkUtils.isNetworkAvailable(this)) {
			return false;
		}
		View errorView = findViewById(R.id.errorContainer);
		showErrorLayout(errorView, new InnerViewClickListener(this, url), 3);
		errorView.setVisibility(View.VISIBLE);
		webView.setVisibility(View.GONE);
		findViewById(R.id.webProgressbar).setVisibility(View.GONE);
		return true;
	}

	@Override
	protected Context getContext() {
		return this;
	}

	@Override
	protected String getPageTitle() {
		return title == null ? "" : title;
	}
}
