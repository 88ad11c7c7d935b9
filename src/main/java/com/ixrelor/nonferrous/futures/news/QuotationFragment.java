/*
 * Shows the futures quotation page in a WebView after two checks: one for the network and one for
 * the URL's status. onCreateView inflates the layout, then initViews attaches ProgressChromeClient
 * and PageWebViewClient, then loadPage either shows the shared error container or starts a
 * UrlCheckTask. That task later loads the page or shows its own error. Every retry listener calls
 * loadPage again, so each attempt has to restore the views it hid.
 */
package com.ixrelor.nonferrous.futures.news;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.fragment.BaseFragment2;
import com.ixrelor.nonferrous.util.NetworkUtils;

public class QuotationFragment extends BaseFragment2 {
	/**
	 * Package-visible so UrlCheckTask can reach the error container; it stays null until
	 * onCreateView runs.
	 */
	View rootView = null;

	private WebView webView;
	/**
	 * Shared with ProgressChromeClient and UrlCheckTask, which show or hide it as loading goes on.
	 */
	View progressBar;
	private String url = "";

	public QuotationFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_quotation, container,
				false);
		// Views must be bound before loadPage, because it uses webView, progressBar and the error
		// container.
		initViews();
		loadPage();
		return rootView;
	}

	private void initViews() {
		webView = (WebView) rootView.findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);

		// 更新进度条
		progressBar = rootView.findViewById(R.id.webProgressbar);
		progressBar.setVisibility(View.VISIBLE);
		webView.setWebChromeClient(new ProgressChromeClient(this));
		webView.setWebViewClient(new PageWebViewClient(this));
	}

	final void loadPage() {
		// The URL is set again on each call, so every retry targets the same page.
		url = "http://mapi.example/nm/2/static/future.html";
		Activity activity = getActivity();
		// 检查网络是否可用
		if (!showErrorIfOffline(activity)) {// 隐藏报错界面
			rootView.findViewById(R.id.errorContainer).setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
			loadUrl(webView, url);
		}
	}

	/**
	 * When no network is available, shows the offline error with a RetryListener and returns true;
	 * otherwise it changes nothing and returns false.
	 */
	private boolean showErrorIfOffline(Activity activity) {
		boolean result = false;
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			result = true;
			// 提示用户网络不可用
			showErrorView(rootView.findViewById(R.id.errorContainer),
					new RetryListener(this), 3);
			rootView.findViewById(R.id.errorContainer).setVisibility(
					View.VISIBLE);
			webView.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
		}
		return result;
	}

	private void loadUrl(WebView webView, String url) {
		// A null or empty URL shows the error view; otherwise the status check runs in the
		// background before the WebView loads anything.
		if (url != null && !url.equals("")) {
			new UrlCheckTask(this, webView, url).execute(url);
		} else {// 提示用户数据异常
			showErrorView(rootView.findViewById(R.id.errorContainer),
					new FallbackRetryListener(this), 0);
			rootView.findViewById(R.id.errorContainer)
					.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
		}
	}

}
