/*
 * Checks the HTTP status of the page URL on a background thread. Back on the UI thread, it either
 * loads the page into the WebView or shows the fragment's error container. doInBackground returns
 * the status from fetchStatusCode, and onPostExecute passes it to handleStatus, which uses the
 * fragment's rootView and progressBar directly.
 */
package com.ixrelor.nonferrous.futures.news;

import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebView;

import com.ixrelor.nonferrous.R;

import java.net.HttpURLConnection;
import java.net.URL;

class UrlCheckTask extends AsyncTask<String, Void, Integer> {
	final QuotationFragment owner;
	final WebView webView;
	final String url;
	UrlCheckTask(QuotationFragment owner, WebView webView, String url) {
		this.owner = owner;
		this.webView = webView;
		this.url = url;
	}
	
	@Override
	protected Integer doInBackground(String... params) {
		return fetchStatusCode(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		handleStatus(result);
	}

	protected Integer fetchStatusCode(String... params) {
		URL url;
		HttpURLConnection urlConnection = null;
		// The value stays -1 when connecting or reading the status fails, and it then falls to the
		// last branch of handleStatus.
		int code = -1;
		try {
			url = new URL(params[0]);
			urlConnection = (HttpURLConnection) url.openConnection();
			code = urlConnection.getResponseCode();
		} catch (Exception e) {

		} finally {
			// The connection is released whether or not a status was read.
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		return code;
	}

	protected void handleStatus(Integer code) {
		if (code == 404) {// 提示用户数据异常
			owner.showErrorView(
					owner.rootView.findViewById(R.id.errorContainer),
					new NotFoundRetryListener(this), 1);
			owner.rootView.findViewById(R.id.errorContainer).setVisibility(
					View.VISIBLE);
			webView.setVisibility(View.GONE);
			owner.progressBar.setVisibility(View.GONE);
		} else if (code == 200) {
			// On 200 the progress bar is left to ProgressChromeClient, which hides it at 100.
			webView.loadUrl(url);
		}  else if (code == 502 || code == 500) {
			owner.showErrorView(
					owner.rootView.findViewById(R.id.errorContainer),
					new ServerErrorRetryListener(this), 0);
			owner.rootView.findViewById(R.id.errorContainer).setVisibility(
					View.VISIBLE);
			owner.progressBar.setVisibility(View.GONE);
		} else {
			// Any other status, including -1, still tries to load the page.
			webView.loadUrl(url);
			owner.progressBar.setVisibility(View.GONE);
		}
	}
}
