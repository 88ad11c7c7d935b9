/*
 * Hosts a JavaScript-enabled WebView for the privilege page. Its url is taken from the extras, or
 * built from the stored user id and the URL-encoded user name. loadPrivilegePage chooses the
 * offline overlay, the server-error overlay when no url is known, or the WebView, in which case
 * the url goes to UrlStatusCheckTask2. BACK steps through the WebView history before leaving the
 * screen, and activity results are forwarded to the share SDK.
 */
package com.ixrelor.nonferrous.activity.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixrelor.nonferrous.ApiUrls;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.BaseActivity;
import com.ixrelor.nonferrous.util.NetworkUtils;
import com.ixrelor.nonferrous.util.PrefsUtils;
import com.umeng.socialize.UMShareAPI;

import java.net.URLEncoder;

/**
 * "我的特权": the points privilege page of the logged-in user. Pages it opens come back here with
 * the extras title and url; without a url the user's own privilege page is shown.
 */
public class MyPrivilegeActivity extends BaseActivity {
	WebView webView;
	View progressBar;
	private String title = "我的特权";
	private String url = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_privilege);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// An empty or missing title extra keeps the default title.
			if (!TextUtils.isEmpty(extras.getString("title"))) {
				title = extras.getString("title");
			}
			if (extras.containsKey("url")) {
				// A url extra that is present but null or empty is kept as given, and it leads to
				// the server-error overlay in loadPrivilegePage.
				url = extras.getString("url");
			}
		}
		if (extras == null || !extras.containsKey("url")) {
			String userName = PrefsUtils.getString2(this, "USER_PRIVATE_DATA", "USER_NAME_KEY", "");
			try {
				// If encoding throws, the raw name is used instead.
				userName = URLEncoder.encode(userName, "utf-8");
			} catch (Exception e) {
			}
			// PREROGATIVE_URL takes the user id and then the encoded name, and missing preferences
			// give empty strings.
			url = String.format(ApiUrls.PREROGATIVE_URL,
					PrefsUtils.getString2(this, "USER_PRIVATE_DATA", "USER_ID_KEY", ""), userName);
		}
		((TextView) findViewById(R.id.titleName)).setText(title);
		findViewById(R.id.backImage).setOnClickListener(new MyPrivilegeBackClickListener(this));
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		progressBar = findViewById(R.id.webProgressbar);
		progressBar.setVisibility(View.VISIBLE);
		webView.setWebChromeClient(new MyPrivilegeChromeClient(this));
		webView.setWebViewClient(new PrivilegeWebViewClient(this));
		webView.setOnLongClickListener(new ConsumeLongClickListener(this));
		loadPrivilegePage();
	}

	final void loadPrivilegePage() {
		View errorView = findViewById(R.id.errorContainer);
		if (!NetworkUtils.isNetworkAvailable(this)) {
			// Type 3 is the offline overlay and type 0 the server one, matching the codes of
			// BaseActivity.showErrorLayout.
			showErrorLayout(errorView, new PrivilegeReloadListener(this), 3);
			errorView.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
		} else if (TextUtils.isEmpty(url)) {
			// When there is no url, the WebView keeps its current visibility, unlike in the
			// offline branch.
			showErrorLayout(errorView, new PrivilegeRetryListener(this), 0);
			errorView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
		} else {
			errorView.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
			new UrlStatusCheckTask2(this, webView, url).execute(url);
		}
	}

	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(webView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// BACK goes back in the page history first, and it reaches the base class only from the
		// first page.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected Context getContext() {
		return this;
	}

	@Override
	protected String getPageTitle() {
		return title;
	}
}
