/*
 * Shows a help page in a WebView with JavaScript enabled, after tinting the top bar from the
 * "flag" extra. A WebChromeClient handles browser UI events, HelpWebViewClient handles page
 * loading, and the top bar's clicks go to HelpTopBarListener.
 */
package com.meltalia.news.payproject.agri;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.jalvedex.ui.TopBar;
import com.meltalia.news.payproject.agri.PayResources.PayIds;
import com.meltalia.news.payproject.agri.PayResources.PayLayouts;

public class HelpActivity extends BaseActivity {
	private TopBar topBar;
	private WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(PayLayouts.layout_help);
		initViews();
	}

	// 初始化所有的控件
	private void initViews() {
		topBar = (TopBar) findViewById(PayIds.topBar);
		String flag = getIntent().getStringExtra("flag");
		int color = Color.parseColor("");
		// Here "metal" and "sms" both keep the initial color, and the title text is left unchanged
		// for every flag.
		if ("metal".equals(flag)
				|| "sms".equals(flag)) {

		} else if ("agri".equals(flag)) {
			color = Color.parseColor("");
		} else if ("chem".equals(flag)) {
			color = Color.parseColor("");
		}
		topBar.setBackgroundColor(color);
		topBar.setOnTopBarClickListener(new HelpTopBarListener(this));
		webView = (WebView) findViewById(PayIds.helpWeb);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new HelpWebViewClient(this));
		webView.loadUrl("https://mapi.example/pay/static/index.html");
	}

}
