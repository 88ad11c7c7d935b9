/*
 * Shows a detail table in a zoomable, JavaScript-enabled WebView for the item whose "id" and
 * "title" come in as intent extras. onCreate sets the header text from the title and stores the
 * id. It then configures the WebView with a chrome client and calls loadContent, which sends a
 * signed GET request through the application's request queue. The response and error listeners
 * each receive this activity to handle the result.
 */
package com.ixrelor.nonferrous.activity.news;

import com.android.volley.Request;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class DetailTableActivity extends BaseActivity {

	WebView webView;
	private String extendId;


	private static final int PAGE_SIZE = 20;

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected Context getContext() {
		return this;
	}

	
	@Override
	protected String getPageTitle() {
		return "详情表格";
	}

	private void vibrate2(long milliseconds) {
		Vibrator myVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		long[] pattern = { 0, milliseconds }; // OFF/ON/OFF/ON...
		myVibrator.vibrate(pattern, -1);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_table);
		TextView topProduct_txt = (TextView) findViewById(R.id.top_product_txt);
		// Both extras are read without a null check, so the launching intent must carry "title"
		// and "id".
		topProduct_txt.setText(getIntent().getExtras().getString("title"));
		this.findViewById(R.id.table_close).setOnClickListener(
				new TableBackClickListener(this));

		extendId = getIntent().getExtras().getString("id");
		webView = (WebView) findViewById(R.id.webViewContent2);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new TableWebChromeClient(this));
		loadContent();
	}

	@Override
	public void finish() {
		// Removes every view, the WebView included, from the window's decor view before the normal
		// finish runs.
		ViewGroup view = (ViewGroup) getWindow().getDecorView();
		view.removeAllViews();
		super.finish();
	}

	
	

	/**
	 * 加载表格详情
	 */
	private void loadContent(){
		// The signed params hold the same product_type and extend_id values that go into the query
		// string, so the signature matches the request that is sent.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("product_type", "9");
		params.put("extend_id", extendId);

		InitApp initApp = (InitApp) getApplication();
		String sign = initApp.signParams(params);

		try {
			// URL-encoding keeps characters in the signature from breaking the query. UTF-8 is
			// always supported in Java, so the catch path does not run in practice.
			sign = URLEncoder.encode(sign,"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String url = String.format("http://api.example/nm/2/info/extendcontent?product_type=%s&extend_id=%s&sign=%s"
		,"9",extendId, sign);
		StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
				new TableResponseListener(this), new TableErrorListener(this));
		InitApp application = (InitApp) getApplication();
		application.addDefaultRequest(stringRequest);
	}
}
