/*
 * Shows the url from the extras in a JavaScript-enabled WebView, whose navigation is handled by
 * NewViewWebClient. loadPage either shows the offline overlay, with a retry listener holding that
 * url, or reveals the WebView and loads the url. shareToUmeng initialises the share SDK and shares
 * a title and link, and share results come back through onActivityResult.
 */
package com.ixrelor.nonferrous.activity.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.BaseActivity;
import com.ixrelor.nonferrous.util.NetworkUtils;
import com.umeng.socialize.UMShareAPI;

/**
 * Web page that may open further pages in new instances (podcast lists). Extras: title, url and
 * share ("1" shows the share button).
 */
public class WebviewNewViewActivity extends BaseActivity {
	WebView webView;
	private String title = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview_new_view);
		Bundle extras = getIntent().getExtras();
		// A missing extras bundle is replaced with an empty one, so every later lookup falls back
		// to its default or to null.
		if (extras == null) {
			extras = new Bundle();
		}
		title = extras.getString("title", "");
		((TextView) findViewById(R.id.titleName)).setText(title);
		findViewById(R.id.backImage).setOnClickListener(new NewViewBackClickListener(this));
		View shareView = findViewById(R.id.shareILV);
		// Only the exact text "1" shows the button. The listener is attached either way and
		// receives the whole extras bundle.
		if ("1".equals(extras.getString("share"))) {
			shareView.setVisibility(View.VISIBLE);
		}
		shareView.setOnClickListener(new NewViewShareClickListener(this, extras));
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new NewViewWebClient(this));
		loadPage(extras.getString("url", ""));
	}

	final void loadPage(String url) {
		View errorView = findViewById(R.id.errorContainer);
		if (!NetworkUtils.isNetworkAvailable(this)) {
			// The retry listener receives this url, so a retry loads the same page.
			showErrorLayout(errorView, new NewViewClickListener(this, url), 3);
			errorView.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
			findViewById(R.id.webProgressbar).setVisibility(View.GONE);
			return;
		}
		errorView.setVisibility(View.GONE);
		webView.setVisibility(View.VISIBLE);
		webView.loadUrl(url);
	}

	final void shareToUmeng(String shareTitle, String shareUrl) {
		com.umeng.share.UmengShare.init(this, InitApp.wechatAppId, InitApp.wechatAppSecret, InitApp.secondaryAppId,
				InitApp.secondaryAppSecret, InitApp.qqAppId, InitApp.thirdPartyKey);
		// The title serves as both the share title and its text, with the launcher icon as the
		// image.
		com.umeng.share.UmengShare.share(shareTitle, shareTitle, shareUrl, R.mipmap.ic_launcher);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards the result to UMShareAPI so that share callbacks are delivered.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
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
