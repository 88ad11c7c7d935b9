/*
 * Hosts a WebView that loads either a site's index page or, when the launching intent carries a
 * newsKey, one detail page with the bottom menu hidden. Each page URL is a format string filled
 * with the user id, the fixed device and product types, the access token and a URL-encoded
 * signature. The buildSignedParams and buildDetailParams helpers refresh those fields from
 * preferences, so they run before each format. Page scripts call back through the "android"
 * JavaScript interface to publish, edit, log in or share. The publish activity's result makes the
 * activity reload a page. A local broadcast receiver is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.ixrelor.nonferrous.shangquan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.login.LoginActivity;
import com.ixrelor.nonferrous.util.NetworkUtils;
import com.ixrelor.nonferrous.util.PrefsUtils;
import com.ixrelor.nonferrous.util.ToastUtil2;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ShangQuanActivity extends Activity implements View.OnClickListener {
	WebView webView;
	/**
	 * The relative page path saved by the JavaScript callbacks. onActivityResult builds the reload
	 * URL from it when the publish activity returns no reloadUrl.
	 */
	String pagePath;
	View progressBar;
	private View refreshButton;
	private View goBackButton;
	private View closePublishButton;
	View globalMenu;
	private View menuButton;
	private View homeButton;
	LinearLayout dismissLayout;
	LocalBroadcastManager localBroadcastManager;
	private BroadcastReceiver pageReceiver = new ReloadReceiver(this);
	TextView titleView;
	/**
	 * These four fields are null until buildSignedParams or buildDetailParams fills them, which is
	 * why every String.format here comes after building the signature.
	 */
	private String userId;
	private String deviceType;
	private String productType;
	private String accessToken;
	/**
	 * Decides the back key: in detail mode, back leaves the activity instead of walking the
	 * WebView history.
	 */
	boolean isNewsDetail;
	public static final int PUB_RETURN_REQ_CODE = 1;
	
	/**
	 * share() runs on the WebView's JavaScript thread. Sending through this handler, created on
	 * the main thread, hands the share data to the main looper.
	 */
	Handler handler;
	
	/**
	 * Aborts with a toast when external storage is not mounted. Otherwise it queues the URL with
	 * the system DownloadManager into the public Downloads directory.
	 */
	private void downloadImage(String url) {
		String sSDCardStatus = Environment.getExternalStorageState();
    	boolean isSDUseful = false;
    	if (Environment.MEDIA_MOUNTED.equals(sSDCardStatus)) {  
    		isSDUseful = true;
    	}  
    	
    	if (!isSDUseful) {
    		Toast.makeText(this, "存储卡暂时不可用，无法下载", 
					Toast.LENGTH_LONG).show();
    		return;
    	} else {
    		// 开始下载图片文件
			DownloadManager dm = (DownloadManager) this.getSystemService(Context.DOWNLOAD_SERVICE);
			DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
			File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
	  		// Creates the Downloads directory if needed before the destination is set inside it.
	  		if(!file.exists()){
	  			file.mkdirs();
	  		}
	  		Date d = new Date(System.currentTimeMillis());
	  		// The name uses the current time to the millisecond, prefixed by the quoted literal
	  		// IMG. Every download gets a .jpg extension, whatever its real type.
	  		SimpleDateFormat sdf = new SimpleDateFormat("'IMG'_yyyy_MM_dd_HH_mm_ss_SSS");
	  		String fileName = sdf.format(d);
			request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName + ".jpg");
			request.setTitle("图片下载");
			request.setMimeType("image/*");
			// setNotificationVisibility exists only from Honeycomb on, so older devices keep the
			// default notification.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			}
			long id = dm.enqueue(request);
			// Only the latest download id is kept; each download overwrites the previous one under
			// the same key.
			PrefsUtils.putLong2(this, "DOWNLOAD_TASK_PREF", "DOWNLOAD_ERCODE_TASK_ID_KEY", id);
    	}
    }
	
	/**
	 * Routes every WebView download to downloadImage, whatever its MIME type. The user agent,
	 * disposition and length are not used.
	 */
	private class ImageDownloadListener implements DownloadListener {
		@Override
		public void onDownloadStart(String url, String userAgent,
				String contentDisposition, String mimetype, long contentLength) {
			Toast.makeText(ShangQuanActivity.this, "图片下载中，请查看通知栏下载进度...", 
					Toast.LENGTH_LONG).show();
			downloadImage(url);
		}
    	
    }
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.shangquan_layout);
		
		titleView = (TextView)findViewById(R.id.top_title_shangxun);
		progressBar = findViewById(R.id.progressbar);
		globalMenu = findViewById(R.id.global_shangquan_menu);
		dismissLayout = (LinearLayout)findViewById(R.id.touch_dismiss_layout);
		View.OnClickListener hideOverlayListener = new HideOverlayClickListener(this);
		dismissLayout.setOnClickListener(hideOverlayListener);
		menuButton = findViewById(R.id.iv_menu);
		menuButton.setOnClickListener(new ToggleOverlayClickListener(this));
		refreshButton = findViewById(R.id.refresh_page_btn);
		homeButton = findViewById(R.id.home_page_btn);
		homeButton.setOnClickListener(new OpenHomeClickListener(this));
		refreshButton.setOnClickListener(new ReloadClickListener(this));
		goBackButton = findViewById(R.id.go_back);
		goBackButton.setOnClickListener(new BackClickListener(this));
		closePublishButton = findViewById(R.id.close_publish);
		closePublishButton.setOnClickListener(new CloseClickListener(this));
		webView = (WebView)findViewById(R.id.webView);
		WebSettings ws = webView.getSettings();
		ws.setJavaScriptEnabled(true);//启用js
		ws.setJavaScriptCanOpenWindowsAutomatically(true);
		ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.addJavascriptInterface(this, "android");
		webView.setWebViewClient(new ShangQuanWebViewClient(this));
		webView.setDownloadListener(new ImageDownloadListener());
		Bundle bundle = this.getIntent().getExtras();
		if (bundle == null || bundle.getString("newsKey") == null) {
			isNewsDetail = false;
			
			String loadUrl = "http://bic.marketinfo.example/goIndex?userid=%s&devicetype=%s&producttype=%s&Access_Token=%s&sign=%s";
			loadPage(loadUrl);
		} else {
			isNewsDetail = true;
			String newsKey = bundle.getString("newsKey");
			// In detail mode the bottom menu is removed from layout, while the close button only
			// becomes invisible and keeps its space.
			findViewById(R.id.bottom_menu_bar).setVisibility(View.GONE);
			closePublishButton.setVisibility(View.INVISIBLE);
			String loadUrl = "http://bic.marketinfo.example/goBinfo?mid=%s&userid=%s&devicetype=%s&producttype=%s&Access_Token=%s&sign=%s";
			loadDetailPage(newsKey, loadUrl);
		}
		findViewById(R.id.my_settings).setOnClickListener(this);
		findViewById(R.id.my_shangquan).setOnClickListener(this);
		findViewById(R.id.publish_shangxun).setOnClickListener(this);
		findViewById(R.id.my_shangxun).setOnClickListener(this);
		findViewById(R.id.subscribe_settings).setOnClickListener(this);
		findViewById(R.id.my_fav).setOnClickListener(this);
		localBroadcastManager = LocalBroadcastManager.getInstance(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.meltalia.news.COM_SCI99_NEWS_SHANGQUAN_PAGE");
		// Paired with the unregister call in onDestroy, so the receiver lives exactly as long as
		// the activity.
		localBroadcastManager.registerReceiver(pageReceiver, filter);
		handler = new ShareHandler(this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Bundle bundle = intent.getExtras();
		if (bundle == null || bundle.getString("newsKey") == null) {
			isNewsDetail = false;
		} else {
			isNewsDetail = true;
			findViewById(R.id.bottom_menu_bar).setVisibility(View.GONE);
			closePublishButton.setVisibility(View.INVISIBLE);
			String loadUrl = "http://bic.marketinfo.example/goBinfo?mid=%s&userid=%s&devicetype=%s&producttype=%s&Access_Token=%s&sign=%s";
			String newsKey = bundle.getString("newsKey");
			loadDetailPage(newsKey, loadUrl);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean eventConsumed;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isNewsDetail) {
				this.finish();
				returnToLauncher();
			} else {
				if (webView.canGoBackOrForward(-1)) {
					webView.goBackOrForward(-1);
				} else {
					finish();
					ShangQuanActivity.this.overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
				}
			}
			eventConsumed = true;
		} else {
			eventConsumed = super.onKeyDown(keyCode, event);
		}
		return eventConsumed;
	}
	
	/**
	 * Starts the app's first activity, taken from InitApp, as a MAIN/LAUNCHER intent in a new
	 * task. REORDER_TO_FRONT brings an existing instance forward rather than stacking another one.
	 */
	final void returnToLauncher() {
		Intent intent = new Intent();
    	intent.setAction(Intent.ACTION_MAIN);
    	intent.addCategory(Intent.CATEGORY_LAUNCHER);
        ComponentName cn = new ComponentName(this, ((InitApp)this.getApplication()).getFirstActivityClass());
        intent.setComponent(cn);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
        		| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        		| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        this.startActivity(intent);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		localBroadcastManager.unregisterReceiver(pageReceiver);
	}
	
	/**
	 * The URL needs exactly five %s placeholders, in the order userid, devicetype, producttype,
	 * Access_Token and sign. When there is no network, the page is cleared instead of loaded.
	 */
	final void loadPage(String url) {
		String param = buildSignedParams();
		url = String.format(url, userId, deviceType, productType, accessToken, param);
		if (!showOfflineIfNeeded(this)) {
			webView.loadUrl(url);
		}
	}
	
	/**
	 * Takes six placeholders, with the news key first, and signs a set that includes that key.
	 */
	private void loadDetailPage(String newsKey, String url) {
		String param = buildDetailParams(newsKey);
		url = String.format(url, newsKey, userId, deviceType, productType, accessToken, param);
		if (!showOfflineIfNeeded(this)) {
			webView.loadUrl(url);
		}
	}
	
	@JavascriptInterface
	public void publishShangxun(String dids, String pagePath) {
		Intent intent = new Intent(this, ShangxunPublishActivity.class);
		intent.putExtra("dids", dids);
		this.pagePath = pagePath;
		startActivityForResult(intent, PUB_RETURN_REQ_CODE);
	}
	
	@JavascriptInterface
	public void editShangxun(String editMid, String pagePath) {
		Intent intent = new Intent(this, ShangxunPublishActivity.class);
		intent.putExtra("editMid", editMid);
		this.pagePath = pagePath;
		startActivityForResult(intent, PUB_RETURN_REQ_CODE);
	}
	
	@JavascriptInterface
	public void gotoLogin(String pagePath) {
		this.pagePath = pagePath;
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
		this.overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
	}
	
	@JavascriptInterface
	public void share(String title, String content, String ercode, 
			String newsUrl) {
		// Packs the four share strings into a Bundle and leaves showing them to the handler.
		Message message = new Message();
		Bundle data = new Bundle();
		data.putString("title", title);
		data.putString("content", content);
		data.putString("ercode", ercode);
		data.putString("newsUrl", newsUrl);
		message.setData(data);
		handler.sendMessage(message);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case PUB_RETURN_REQ_CODE:
			if (resultCode == RESULT_OK) {
				if (data == null || data.getExtras() == null || data.getExtras().getString("reloadUrl") == null) {
					String url = "http://bic.marketinfo.example/" + pagePath + "?userid=%s&devicetype=%s&producttype=%s&Access_Token=%s&sign=%s";
					loadPage(url);
				} else {
					String url = "http://bic.marketinfo.example/" + data.getExtras().getString("reloadUrl") + "?userid=%s&devicetype=%s&producttype=%s&Access_Token=%s&sign=%s";
					loadPage(url);
				}
			}
			break;
		}
	}
	
	/**
	 * Returns true after a toast and loading empty HTML, so a stale page is not left on screen
	 * while offline. The activity argument is used only for the network check.
	 */
	boolean showOfflineIfNeeded(Activity activity) {
		// 检查网络连接，如果无网络，则提示并清空页面
        if (!NetworkUtils.isNetworkAvailable(activity)) {
        	ToastUtil2.showToast("当前无网络连接，请稍后重试", this);
            webView.loadData("", "text/html", "UTF-8");
            return true;
        }
        return false;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.my_settings) {
			String param = buildSignedParams();
			String url = "http://bic.marketinfo.example/goOpuser?userid=%s&devicetype=%s&producttype=%s&Access_Token=%s&sign=%s";
			url = String.format(url, userId, deviceType, productType, accessToken, param);
			if (!showOfflineIfNeeded(this)) {
				webView.loadUrl(url);
			}
		} else if (v.getId() == R.id.my_shangquan) {
			String param = buildSignedParams();
			String url = "http://bic.marketinfo.example/goMyzone?userid=%s&devicetype=%s&producttype=%s&Access_Token=%s&sign=%s";
			url = String.format(url, userId, deviceType, productType, accessToken, param);
			if (!showOfflineIfNeeded(this)) {
				webView.loadUrl(url);
			}
		} else if (v.getId() == R.id.publish_shangxun) {
			String param = buildSignedParams();
			String url = "http://bic.marketinfo.example/goSelectZone?userid=%s&devicetype=%s&producttype=%s&Access_Token=%s&sign=%s";
			url = String.format(url, userId, deviceType, productType, accessToken, param);
			if (!showOfflineIfNeeded(this)) {
				webView.loadUrl(url);
			}
		} else if (v.getId() == R.id.my_shangxun) {
			String param = buildSignedParams();
			String url = "http://bic.marketinfo.example/goMybinfo?userid=%s&devicetype=%s&producttype=%s&Access_Token=%s&sign=%s";
			url = String.format(url, userId, deviceType, productType, accessToken, param);
			if (!showOfflineIfNeeded(this)) {
				webView.loadUrl(url);
			}
		} else if (v.getId() == R.id.subscribe_settings) {
			String param = buildSignedParams();
			String url = "http://bic.marketinfo.example/goPush?userid=%s&devicetype=%s&producttype=%s&Access_Token=%s&sign=%s";
			url = String.format(url, userId, deviceType, productType, accessToken, param);
			if (!showOfflineIfNeeded(this)) {
				webView.loadUrl(url);
			}
		} else if (v.getId() == R.id.my_fav) {
			String param = buildSignedParams();
			String url = "http://bic.marketinfo.example/goCollection?userid=%s&devicetype=%s&producttype=%s&Access_Token=%s&sign=%s";
			url = String.format(url, userId, deviceType, productType, accessToken, param);
			if (!showOfflineIfNeeded(this)) {
				webView.loadUrl(url);
			}
		}
	}
	
	/**
	 * Refreshes the four URL fields from preferences (empty strings when absent) and signs them
	 * through InitApp.signParamsWithKeyD. Any exception from signing leaves the signature empty.
	 */
	private String buildSignedParams() {
		userId = PrefsUtils.getString2(this, "USER_PRIVATE_DATA", "USER_ID_KEY", "");
		deviceType = "0";
		productType = "9";
		accessToken = PrefsUtils.getString2(this, "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", "");
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", userId);
		params.put("devicetype", deviceType);
		params.put("producttype", productType);
		params.put("Access_Token", accessToken);
		
		String sign = "";
		try {
			sign = ((InitApp)getApplication()).signParamsWithKeyD(params);
		} catch (Exception e) {
			// Ignore
		}
		
		try {
			// The signature is URL-encoded so that reserved characters in it, such as '+' or '&',
			// are not read as query syntax.
			return URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			// The one-argument URLEncoder.encode uses the platform default charset.
			return URLEncoder.encode(sign);
		}
	}
	
	/**
	 * Same as buildSignedParams, except that "mid" is also signed, so the detail signature covers
	 * the news key.
	 */
	private String buildDetailParams(String newsKey) {
		userId = PrefsUtils.getString2(this, "USER_PRIVATE_DATA", "USER_ID_KEY", "");
		deviceType = "0";
		productType = "9";
		accessToken = PrefsUtils.getString2(this, "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", "");
		Map<String, String> params = new HashMap<String, String>();
		params.put("mid", newsKey);
		params.put("userid", userId);
		params.put("devicetype", deviceType);
		params.put("producttype", productType);
		params.put("Access_Token", accessToken);
		
		String sign = "";
		try {
			sign = ((InitApp)getApplication()).signParamsWithKeyD(params);
		} catch (Exception e) {
			// Ignore
		}
		
		try {
			return URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return URLEncoder.encode(sign);
		}
	}
}
