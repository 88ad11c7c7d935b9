/*
 * Reads title, url and share_web from the extras, each defaulting to empty. The url is loaded into
 * a JavaScript-enabled WebView only when it is non-empty. The share button is shown and wired to
 * onClick only when a share link was passed. Tapping it initialises the share SDK with the app
 * keys from InitApp and shares the page title with that link.
 */
package com.ixrelor.nonferrous.activity.web;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.BaseActivity;

/**
 * Shows an ad or link page (extras title and url). Links leave for the browser, except
 * mtd://login, which opens the login screen. With a share_web link the page can be shared.
 */
public class WebviewActivity extends BaseActivity implements View.OnClickListener {
	WebView webView;
	private String title = "";
	private String url = "";
	private String shareLink = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			title = extras.getString("title", "");
			url = extras.getString("url", "");
			shareLink = extras.getString("share_web", "");
		}
		// Without a share link, the button keeps its layout visibility and gets no listener.
		if (!TextUtils.isEmpty(shareLink)) {
			findViewById(R.id.shareILV).setVisibility(View.VISIBLE);
			findViewById(R.id.shareILV).setOnClickListener(this);
		}
		((TextView) findViewById(R.id.titleName)).setText(title);
		webView = (WebView) findViewById(R.id.webView);
		findViewById(R.id.backImage).setOnClickListener(new BackButtonClickListener(this, webView));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebProgressChromeClient(this));
		webView.setWebViewClient(new LinkWebViewClient(this));
		if (!TextUtils.isEmpty(url)) {
			webView.loadUrl(url);
		}
	}

	@Override
	public void onClick(View v) {
		// The share SDK is initialised on every tap, just before sharing, and the title is passed
		// as both the share title and its text.
		com.umeng.share.UmengShare.init(this, InitApp.wechatAppId, InitApp.wechatAppSecret, InitApp.secondaryAppId,
				InitApp.secondaryAppSecret, InitApp.qqAppId, InitApp.thirdPartyKey);
		com.umeng.share.UmengShare.share(title, title, shareLink, R.mipmap.ic_launcher);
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
