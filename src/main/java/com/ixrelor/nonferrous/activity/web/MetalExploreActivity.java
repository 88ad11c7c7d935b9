/*
 * Shows a web page in a WebView for an entry point described by intent extras (title, url, flag,
 * share and help options), and adapts the header to the flag. For homeprice, the price-name and
 * choose buttons rebuild the url field to switch between an entrance page and a products or
 * filters page. For steel, metal and tjj, loadDateMenu fetches a date list that is shown as a
 * popup, and onCreate loads no page itself. Every page load goes through loadPage, which shows the
 * error layout when offline and otherwise passes url to UrlStatusCheckTask.
 */
package com.ixrelor.nonferrous.activity.web;

import com.android.volley.Request;
import android.app.ActionBar;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.BaseActivity;
import com.ixrelor.nonferrous.adapter.PointMenuAdapter;
import com.ixrelor.nonferrous.model.ExploreItem;
import com.ixrelor.nonferrous.util.NetworkUtils;
import com.ixrelor.nonferrous.util.PrefsUtils;
import com.ixrelor.nonferrous.view.ImageLabelView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;

public class MetalExploreActivity extends BaseActivity implements View.OnClickListener {
	public static final String FLAG_HOME_PRICE = "homeprice";
	public static final String FLAG_JSGJ = "jsgj";
	public static final String FLAG_BGJG = "bgjg";
	public static final String FLAG_WEEK_AVE_PRICES = "weekaveprices";// 周均价
	public static final String FLAG_MONTH_AVE_PRICES = "monthaveprices";// 月均价
	public static final String FLAG_PRICE_DETAIL = "pricedetail";// 价格详情
	public static final String FLAG_PRICE_NEWS = "price_news";
	public static final String FLAG_STEEL = "steel";
	public static final String FLAG_METAL = "metal";
	public static final String FLAG_TJJ = "tjj";
	private ImageLabelView helpView;
	private ImageLabelView shareView;
	private ImageView chooseView;
	WebView webView;
	View progressBar;
	private TextView pointView;
	private TextView menuNameView;// 标题
	TextView priceNameView;
	private PopupWindow popupWindow;// 选择条目的window
	PointMenuAdapter menuAdapter;
	private ListView menuList;

	/**
	 * The defaults below stay in place for any extra that the launching intent leaves out.
	 */
	String title = "";// 标题
	String flag = ""; // 标志
	String url = ""; // 链接
	private String share = "0"; // 是否分享
	private String shareTitle = "";// 分享标题
	private String help = "0"; // 是否帮助
	private String helpLink = "http://mapi.metalinfo.example/agri/1/pricebench_help.html"; // 帮助链接
	private String shareLink = ""; // 分享链接
	String selectDate = "";// 选中的日期，用于拼接url
	String newWindow = "0";// 是否要打开新窗口
	ArrayList<ExploreItem> exploreItems = new ArrayList<ExploreItem>();// 弹出的日期列表
	/**
	 * Non-null only when the homeprice receiver was registered, which is how onDestroy knows to
	 * unregister it.
	 */
	private android.support.v4.content.LocalBroadcastManager localBroadcastManager2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_explore);
		// Each extra is read only when present, so a missing key keeps the field default; an
		// exception part way through leaves the earlier fields set and the later ones at their
		// defaults.
		if (getIntent().getExtras() != null) {
			try {
				if (getIntent().getExtras().containsKey("title")) {
					title = getIntent().getExtras().getString("title");
				}
				if (getIntent().getExtras().containsKey("url")) {
					url = getIntent().getExtras().getString("url");
					// Appends to an existing query, e.g. podcastDetail?id=5 becomes
					// podcastDetail?id=5&from=0.
					if (!TextUtils.isEmpty(url) && url.indexOf("podcastDetail") != -1) {
						url = url + "&from=0";
					}
				}
				if (getIntent().getExtras().containsKey("flag")) {
					flag = getIntent().getExtras().getString("flag");
				}
				if (getIntent().getExtras().containsKey("new_window")) {
					newWindow = getIntent().getExtras().getString("new_window");
				}
				if (getIntent().getExtras().containsKey("share")) {
					share = getIntent().getExtras().getString("share");
				}
				if (getIntent().getExtras().containsKey("help")) {
					help = getIntent().getExtras().getString("help");
				}
				if (getIntent().getExtras().containsKey("help_link")) {
					helpLink = getIntent().getExtras().getString("help_link");
				}
				if (getIntent().getExtras().containsKey("share_link")) {
					shareLink = getIntent().getExtras().getString("share_link");
				}
				if (getIntent().getExtras().containsKey("share_title")) {
					shareTitle = getIntent().getExtras().getString("share_title");
				}
			} catch (Exception e) {
			}
		}

		// The refresh receiver is registered only for homeprice, and onDestroy undoes this through
		// localBroadcastManager2.
		if (flag.equals(FLAG_HOME_PRICE)) {
			localBroadcastManager2 = android.support.v4.content.LocalBroadcastManager.getInstance(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.meltalia.news.REFRESH_EXPLORE_VARS");
			localBroadcastManager2.registerReceiver(refreshReceiver, filter);
		}
		// bindViews must precede loadPage, whose offline path touches webView and progressBar.
		bindViews();
		loadDateMenu();
		// For the date-menu flags no page is loaded here; only the date list request is sent.
		if (!flag.equals("steel") && !flag.equals("metal") && !flag.equals("tjj")) {
			loadPage();
		}
	}

	/**
	 * Points url at the entrance page for the stored user id and access token, then loads it; url
	 * is set before the offline check, so a later loadPage still targets the entrance page.
	 */
	final void loadEntranceUrl() {
		url = String.format(
				"https://mapi.metalinfo.example/nm/2/appentrance?userid=%s&Access_Token=%s&producttype=%s&devicetype=%s",
				PrefsUtils.getString2(this, "USER_PRIVATE_DATA", "USER_ID_KEY", ""),
				PrefsUtils.getString2(this, "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", ""), "9", "0");
		if (showErrorIfOffline(this)) {
			return;
		}
		loadPage();
	}

	/**
	 * initMenu runs first so the popup and the menu adapter exist before any click arrives.
	 */
	private void bindViews() {
		initMenu();
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		findViewById(R.id.backImage).setOnClickListener(new MetalExploreBackClickListener(this));
		helpView = (ImageLabelView) findViewById(R.id.helpILV);
		helpView.setOnClickListener(this);

		pointView = (TextView) findViewById(R.id.pointILV);
		pointView.setOnClickListener(this);

		shareView = (ImageLabelView) findViewById(R.id.shareILV);
		shareView.setOnClickListener(this);

		chooseView = (ImageView) findViewById(R.id.chooseILV);
		chooseView.setOnClickListener(this);

		menuNameView = (TextView) findViewById(R.id.menuNameT);
		menuNameView.setText(title);

		priceNameView = (TextView) findViewById(R.id.priceNameT);
		priceNameView.setOnClickListener(this);

		// Only the exact value "1" shows the share or help button; any other value, including
		// null, leaves the button as the layout defines it.
		if ("1".equals(share)) {
			shareView.setVisibility(View.VISIBLE);
		}

		if ("1".equals(help)) {
			helpView.setVisibility(View.VISIBLE);
		}

		// homeprice shows the choose and price-name buttons; steel and metal show the price-name
		// text plus the date button; tjj shows the price-name text without it.
		if ("homeprice".equals(flag)) {
			chooseView.setVisibility(View.VISIBLE);
			priceNameView.setVisibility(View.VISIBLE);
			menuNameView.setVisibility(View.GONE);
		} else if (flag.equals("steel") || flag.equals("metal")) {
			priceNameView.setVisibility(View.VISIBLE);
			menuNameView.setVisibility(View.GONE);
			pointView.setVisibility(View.VISIBLE);
		} else if (flag.equals("tjj")) {
			priceNameView.setVisibility(View.VISIBLE);
			menuNameView.setVisibility(View.GONE);
		}

		progressBar = findViewById(R.id.webProgressbar);
		progressBar.setVisibility(View.VISIBLE);

		webView.setWebChromeClient(new MetalExploreChromeClient(this));

		webView.setWebViewClient(new MetalExploreWebClient(this));

		webView.setOnLongClickListener(new MetalExploreLongClickListener(this));
	}

	/**
	 * Single path for page loads: when offline it shows the error layout and stops; otherwise it
	 * hides the error layout and shows the web view before handing the url on.
	 */
	final void loadPage() {
		if (showErrorIfOffline(this)) {
			return;
		}
		findViewById(R.id.errorContainer).setVisibility(View.GONE);
		webView.setVisibility(View.VISIBLE);
		loadUrlInView(webView, url);
	}

	// 判断一下是否断网，断网时显示错误页
	private boolean showErrorIfOffline(Activity activity) {
		// Hides both the web view and the progress bar, so only the error layout, with a reload
		// listener, is visible.
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			showErrorLayout(findViewById(R.id.errorContainer), new MetalExploreReloadClickListener(this), 3);
			findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			return true;
		}
		return false;
	}

	/**
	 * A null or empty url shows the error layout with a retry listener instead of loading;
	 * otherwise UrlStatusCheckTask receives the view and the url.
	 */
	private void loadUrlInView(final WebView webView, final String url) {
		if (url == null || url.equals("")) {
			showErrorLayout(findViewById(R.id.errorContainer), new MetalExploreRetryClickListener(this), 0);
			findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
		} else {
			new UrlStatusCheckTask(this, webView, url).execute(url);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.priceNameT:// 点击修改选择的价格
			if ("homeprice".equals(flag)) {
				// Toggles between the entrance page and the products page, based on the page now
				// shown. The product parameters come from the url field, not the web view, and the
				// entrance keeps them for the next toggle; a missing one is formatted as "null".
				if (webView.getUrl() != null && webView.getUrl().indexOf("/priceproducts") != -1) {
					Uri uri = Uri.parse(url);
					url = String.format(
							"https://mapi.metalinfo.example/nm/2/appentrance?userid=%s&Access_Token=%s&producttype=%s&devicetype=%s&product_id=%s&product_name=%s",
							PrefsUtils.getString2(this, "USER_PRIVATE_DATA", "USER_ID_KEY", ""),
							PrefsUtils.getString2(this, "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", ""), "9", "0",
							Uri.encode(uri.getQueryParameter("product_id")), Uri.encode(uri.getQueryParameter("product_name")));
				} else {
					Uri uri = Uri.parse(url);
					url = String.format("http://mapi.metalinfo.example/nm/2/priceproducts?userid=%s&product_id=%s&product_name=%s",
							Uri.encode(uri.getQueryParameter("userid")), Uri.encode(uri.getQueryParameter("product_id")),
							Uri.encode(uri.getQueryParameter("product_name")));
				}
				loadPage();
			} else if (flag.equals("steel") || flag.equals("metal") || flag.equals("tjj")) {// 弹出日期列表
				showMenu();
			}
			break;
		case R.id.shareILV:// 分享
			// The share SDK is set up on every tap, then shares with shareTitle as both title and
			// text, and with shareLink.
			com.umeng.share.UmengShare.init(this, InitApp.wechatAppId, InitApp.wechatAppSecret, InitApp.secondaryAppId, InitApp.secondaryAppSecret,
					InitApp.qqAppId, InitApp.thirdPartyKey);
			com.umeng.share.UmengShare.share(shareTitle, shareTitle, shareLink, R.mipmap.ic_launcher);
			break;
		case R.id.helpILV:// 打开帮助页面
			// Opens the help link in a fresh instance with an empty flag and sharing off, so it
			// gets no date list and no header buttons, and back walks its web history.
			Intent i = new Intent(this, MetalExploreActivity.class);
			i.putExtra("flag", "");
			i.putExtra("share", "0");
			i.putExtra("title", "什么是标杆价格");
			i.putExtra("url", helpLink);
			startActivity(i);
			overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
			break;
		case R.id.chooseILV:// 弹出筛选
			// Same toggle as the price-name button, but with the filters page. Going to filters,
			// the url field's query supplies userid, product_id and product_name, e.g.
			// appentrance?userid=7&...&product_id=3 becomes pricefilters?userid=7&product_id=3.
			// Going back, the entrance takes the user id and token from preferences. The analytics
			// event is sent on every tap.
			if (webView.getUrl() != null && webView.getUrl().indexOf("/pricefilters") != -1) {
				Uri uri = Uri.parse(url);
				url = String.format(
						"https://mapi.metalinfo.example/nm/2/appentrance?userid=%s&Access_Token=%s&producttype=%s&devicetype=%s&product_id=%s&product_name=%s",
						PrefsUtils.getString2(this, "USER_PRIVATE_DATA", "USER_ID_KEY", ""),
						PrefsUtils.getString2(this, "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", ""), "9", "0",
						Uri.encode(uri.getQueryParameter("product_id")), Uri.encode(uri.getQueryParameter("product_name")));
			} else {
				Uri uri = Uri.parse(url);
				url = String.format("http://mapi.metalinfo.example/nm/2/pricefilters?userid=%s&product_id=%s&product_name=%s",
						Uri.encode(uri.getQueryParameter("userid")), Uri.encode(uri.getQueryParameter("product_id")),
						Uri.encode(uri.getQueryParameter("product_name")));
			}
			loadPage();
			StatService.onEvent(this, "priceFilter", "点击价格库筛选");
			break;
		case R.id.pointILV:// 打开所选日期的页面
			// Nothing happens while selectDate is empty. cycle_type is 0 for steel and 1 for
			// metal, and for any other flag shareUrl stays empty. The new instance gets no flag,
			// so it loads that url at once, with sharing on and the date as the share title.
			if (!TextUtils.isEmpty(selectDate)) {
				String shareUrl = "";
				if (flag.equals("steel")) {
					shareUrl = String.format("http://mapi.metalinfo.example/nm/2/metalfgwread?select_date=%s&cycle_type=%s", selectDate,
							"0");
				} else if (flag.equals("metal")) {
					shareUrl = String.format("http://mapi.metalinfo.example/nm/2/metalfgwread?select_date=%s&cycle_type=%s", selectDate,
							"1");
				}
				// i is declared in the helpILV case; switch cases share one scope, so this case
				// only assigns it.
				i = new Intent(this, MetalExploreActivity.class);
				i.putExtra("title", "");
				i.putExtra("url", shareUrl);
				i.putExtra("share", "1");
				i.putExtra("share_link", shareUrl);
				i.putExtra("share_title", selectDate);
				startActivity(i);
				break;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// Forwards results to the share SDK so it can complete a share; any exception from it
			// is ignored.
			UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		} catch (Exception e) {
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every back press is consumed. Flagged pages and one fixed title close at once; other
		// pages step back through web history first and close with a slide-out animation when no
		// history is left.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (flag.equals(FLAG_HOME_PRICE) || flag.equals(FLAG_PRICE_DETAIL) || flag.equals("steel") || flag.equals("metal")
					|| flag.equals("tjj")) {
				finish();
			} else {
				if ("股市信息".equals(title)) {
					finish();
				} else if (webView.canGoBack()) {
					webView.goBack();
				} else {
					finish();
					overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
				}
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		if (localBroadcastManager2 != null) {
			localBroadcastManager2.unregisterReceiver(refreshReceiver);
		}
		super.onDestroy();
	}

	@Override
	protected Context getContext() {
		return this;
	}

	@Override
	protected String getPageTitle() {
		// title is null only when the title extra is present but getString yields null; the empty
		// default is returned as it is.
		return (title == null ? "价格库详情" : title);
	}

	// 日期列表弹出window
	private void initMenu() {
		// Built once over exploreItems: full width, height wrapping the list, and closable by
		// outside touches.
		View smsMenuView = LayoutInflater.from(this).inflate(R.layout.menupopwindow, null);
		menuList = (ListView) smsMenuView.findViewById(R.id.menuList);
		menuAdapter = new PointMenuAdapter(exploreItems, this);
		menuList.setAdapter(menuAdapter);
		menuList.setOnItemClickListener(new MetalExploreItemClickListener(this));
		popupWindow = new PopupWindow(smsMenuView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new ColorDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
	}

	// 显示日期列表
	private void showMenu() {
		popupWindow.showAsDropDown(findViewById(R.id.layout));
		popupWindow.update();
	}

	// 关闭日期列表
	final void dismissMenu() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * 加载日期列表
	 */
	private void loadDateMenu() {
		// Only steel, metal and tjj fetch a date list: cycle_type 0 or 1 picks steel or metal, tjj
		// has its own endpoint, and any other flag returns without a request.
		if (TextUtils.isEmpty(flag)) {
			return;
		}
		String dateUrl = "";
		if (flag.equals("steel")) {
			dateUrl = "http://mapi.metalinfo.example/nm/2/fgwdatemenu?cycle_type=0";
		} else if (flag.equals("metal")) {
			dateUrl = "http://mapi.metalinfo.example/nm/2/fgwdatemenu?cycle_type=1";
		} else if (flag.equals("tjj")) {
			dateUrl = "http://mapi.metalinfo.example/nm/2/tjjdatemenu";
		} else {
			return;
		}
		if (TextUtils.isEmpty(dateUrl)) {
			return;
		}
		// 0: GET
		MetalExploreRequest request = new MetalExploreRequest(this, Request.Method.GET, dateUrl, new MetalExploreDataListener(this),
				new MetalExploreErrorListener(this));
		((InitApp) getApplication()).addDefaultRequest(request);
	}

	/**
	 * Field initialisers run before onCreate, so this receiver already exists when onCreate
	 * registers it.
	 */
	private BroadcastReceiver refreshReceiver = new MetalExploreReceiver(this);

}
