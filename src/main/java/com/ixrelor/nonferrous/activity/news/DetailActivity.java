/*
 * Shows one news article in a WebView and handles the favourite, praise, font size and share
 * actions for it. onCreate reads the article fields from the intent extras, builds the views and
 * calls loadContent, which for types 2, 3, 6 and 7 first requires a stored user id and otherwise
 * opens LoginActivity, whose result either reloads or closes the screen. loadContent sends a GET
 * whose query string is mirrored in a map, signed by the application and appended as sign;
 * DetailInfoResponse handles the reply, and buildHtml turns title, time, body and neighbour titles
 * into the html field. Script in the page calls reloadPreNews or reloadNextNews through the
 * "android" interface, and these pass messages 1 or 2 to the handler.
 */
package com.ixrelor.nonferrous.activity.news;

import com.android.volley.Request;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.BaseActivity;
import com.ixrelor.nonferrous.activity.login.LoginActivity;
import com.ixrelor.nonferrous.util.DisplayUtil;
import com.ixrelor.nonferrous.util.NetworkUtils;
import com.ixrelor.nonferrous.util.PrefsUtils;
import com.ixrelor.nonferrous.util.ToastUtil2;
import com.ixrelor.nonferrous.view.ImageLabelView;
import com.ixrelor.nonferrous.view.LoadingHelper;
import com.ixrelor.nonferrous.view.ScrollListenerWebView;
import com.umeng.socialize.UMShareAPI;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;

public class DetailActivity extends BaseActivity {
	/**
	 * Request code for the login screen: RESULT_OK reloads the content and any other result
	 * finishes the activity.
	 */
	public static final int REQ_DETAIL_GO_LOGIN = 1018;
	com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;
	/**
	 * Taken from the "type" extra; it decides the login requirement, the signed parameters, the
	 * title bar icons and getSourceType.
	 */
	int newsType;
	String newsKey;
	String title;
	String pubTime;
	private String sccid;
	private TextView titleView;
	private TextView dateView;
	private TextView subtitleView;
	private TextView sourceView;
	ScrollListenerWebView webView;
	/**
	 * Article body; buildHtml appends it as-is, while title, time and neighbour titles go through
	 * htmlText.
	 */
	String content = "";
	/**
	 * Full page text produced by buildHtml.
	 */
	String html = "";
	/**
	 * Read once in onCreate; when true, or below Honeycomb, loadContent uses the oldnewscontent
	 * endpoint.
	 */
	private boolean oldStyleMode = false;
	View progressBar;
	/**
	 * Sent inverted by the favourite click: "1" sends "0" and "0" sends "1".
	 */
	String favState = "0";// 0-没有收藏 1-已收藏
	String goodState = "0";// 0-没有点赞 1-已点赞
	ImageLabelView favIcon, goodIcon;
	private ImageLabelView shareIcon;
	View titleBarLayout;
	/**
	 * A non-empty value adds a clickable line under the related-info heading in buildHtml.
	 */
	String prevNewsTitle, nextNewsTitle;
	String extraInfo;
	/**
	 * Starts as "1" but is overwritten by the extra; JavaScript neighbour taps set "3", the push
	 * subclass sets "2", and loadContent turns an empty value back into "1".
	 */
	protected String clickSource = "1";

	String shareContent, shareUrl;
	String shareSign;

	/**
	 * JavascriptInterface methods are called on a WebView background thread; this Handler uses the
	 * looper of the thread that created the activity, so their messages are handled there.
	 */
	private Handler handler = new Handler(new ShareMessageHandler(this));

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);

		// Must be read before loadContent, which picks the endpoint from it.
		oldStyleMode = PrefsUtils.getBoolean2(this,
				"APP_STATIC_PREF",
				"PREF_HAS_SET_OLD_STYLE_KEY", false);

		Bundle extras = getIntent().getExtras();

		// Without extras, initViews and loadContent are skipped and the view fields stay unset.
		if (extras != null) {
			// The extra is converted with toString before parsing, so an Integer 3 and a String
			// "3" both give 3; non-numeric text throws NumberFormatException.
			newsType = Integer.parseInt(extras.get("type").toString());
			newsKey = extras.getString("newsKey");
			title = extras.getString("title");
			try {
				pubTime = extras.getString("pubTime");
			} catch (Exception e) {
				pubTime = "" + extras.getLong("pubTime");
			}
			sccid = extras.getString("sccid");
			clickSource = extras.getString("clickSource");
			// Runs before the text is set because titleView and dateView are assigned in
			// initViews.
			initViews();
			// init
			titleView.setText(title);
			dateView.setText(pubTime);
			loadContent();
		}

		// 构造图片的配置信息
		imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
				.cacheInMemory(false).cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true)
				.build();
	}

	/**
	 * DetailPushActivity overrides this, calls it first, then replaces the back listener and the
	 * click source.
	 */
	protected void initViews() {
		titleBarLayout = findViewById(R.id.titleBarLayout);
		favIcon = (ImageLabelView) findViewById(R.id.title_bar_fav);
		goodIcon = (ImageLabelView) findViewById(R.id.title_bar_good);
		shareIcon = (ImageLabelView) findViewById(R.id.title_bar_share);

		shareIcon.setOnClickListener(new DetailShareClickListener(this));

		titleView = (TextView) findViewById(R.id.newsTitleTv);
		dateView = (TextView) findViewById(R.id.dateTimeTv);
		findViewById(R.id.backImage).setOnClickListener(
				new FinishClickListener(this));

		progressBar = findViewById(R.id.progressbar);
		webView = (ScrollListenerWebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		// Exposes this activity to page script as window.android; on API 17 and up only the
		// methods marked @JavascriptInterface can be reached.
		webView.addJavascriptInterface(this, "android");
		webView.setWebChromeClient(new ProgressWebChromeClient(this));

		final View viewImageContainer = findViewById(R.id.viewImageContainer);
		viewImageContainer
				.setOnClickListener(new HideViewClickListener(this, viewImageContainer));
		final PhotoView imageview = (PhotoView) findViewById(R.id.iv_photo);
		imageview.setOnViewTapListener(new ViewTapListener(this,
				viewImageContainer));

		// The client gets the PhotoView and its container; the tap listener, the container click
		// and the back key hide that container again.
		webView.setWebViewClient(new ImageLinkWebViewClient(this, imageview,
				viewImageContainer));
		/* 显示图标，代表可横向滚动 */
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB
				&& true == PrefsUtils.getBoolean2(this,
						"APP_STATIC_PREF",
						"PREF_DETAIL_HINT_SCROLL_KEY", true)) {
			findViewById(R.id.imageHintScroll).setVisibility(View.VISIBLE);
			findViewById(R.id.imageHintScroll).setOnClickListener(
					new HintScrollClickListener(this));
		}

		webView.setScrollListener(webView, new DetailToolbarToggle(this));
	}

	/**
	 * Types 2, 3 and 7 show only favourite; 6 shows none; 1, 8 and 12 show share and make
	 * favourite INVISIBLE so it keeps its space. Other types leave the layout's own visibility.
	 */
	private void updateTitleBarVisibility() {
		switch (newsType) {
		case 2:
		case 3:
			findViewById(R.id.title_bar_fav).setVisibility(View.VISIBLE);
			findViewById(R.id.title_bar_good).setVisibility(View.GONE);
			findViewById(R.id.title_bar_share).setVisibility(View.GONE);
			break;

		case 7:
			findViewById(R.id.title_bar_fav).setVisibility(View.VISIBLE);
			findViewById(R.id.title_bar_good).setVisibility(View.GONE);
			findViewById(R.id.title_bar_share).setVisibility(View.GONE);
			break;

		case 6:
			findViewById(R.id.title_bar_fav).setVisibility(View.GONE);
			findViewById(R.id.title_bar_good).setVisibility(View.GONE);
			findViewById(R.id.title_bar_share).setVisibility(View.GONE);
			break;

		case 1:
		case 8:
		case 12:
			findViewById(R.id.title_bar_fav).setVisibility(View.INVISIBLE);
			findViewById(R.id.title_bar_good).setVisibility(View.GONE);
			findViewById(R.id.title_bar_share).setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The share SDK gets every result first; any exception in this block is caught and
		// dropped.
		try {
			UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
			
			if (requestCode == REQ_DETAIL_GO_LOGIN) {
				if (resultCode == RESULT_OK) {
					// Retrying re-runs the login check, which reads the stored user id again.
					loadContent();
				} else { // 登陆取消 直接关闭界面
					finish();
					overridePendingTransition(R.anim.stay_screen,
							R.anim.out_to_right);
				}
			} 
		} catch (Exception e) {
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// 由intent修改标题，内容
		super.onNewIntent(intent);
		Bundle extras = intent.getExtras();
		
		// Acts only when a newsKey is present; clickSource is not re-read here, so the previous
		// value is reused.
		if (extras != null && extras.getString("newsKey") != null) {
			newsType = Integer.parseInt(extras.get("type").toString());
			newsKey = extras.getString("newsKey");
			title = extras.getString("title");
			pubTime = extras.getString("pubTime");
			sccid = extras.getString("sccid");
			titleView.setText(title);
			dateView.setText(pubTime);
			if (newsKey != null) {
				loadContent();
			}
		}
	}

	public void handleClick(View v) {

		if (v.getId() == R.id.title_bar_fav) { //收藏
			// Sends the inverse of favState; collect's response handler receives that target
			// value.
			collect("1".equals(favState) ? "0" : "1");
		} else if (v.getId() == R.id.title_bar_good) { //点赞
			// Praise is one-way: when already praised only a notice shows, and otherwise the icon
			// is switched before the request is sent.
			if (goodState.equals("1")) {
				LoadingHelper.show(this, "您已点赞",
						R.drawable.ic_middle_haspraised);
			} else {
				LoadingHelper.show(this, "点赞成功",
						R.drawable.ic_middle_praise_selected);
				((ImageLabelView) goodIcon)
						.setImageIcon(R.drawable.ic_nav_praise_selected);
				praise();
			}
		} else if (v.getId() == R.id.adjust_font) { //正文字体
			// The stored size is 0, 4 or 8 and maps to a dialog index whose items run large,
			// medium, small: 0 gives 2, 4 gives 1, 8 gives 0, and any other value gives 1.
			int fontSize = PrefsUtils.getInt2(this,
					"USER_PRIVATE_DATA",
					"FONT_SIZE", 4);
			int font = 0;
			if (fontSize == 0) {
				font = 2;
			} else if (fontSize == 4) {
				font = 1;
			} else if (fontSize == 8) {
				font = 0;
			} else {
				font = 1;
			}

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("设置正文字体大小");
			builder.setSingleChoiceItems(
					new String[] { "大号字体", "中号字体", "小号字体" }, font,
					new FontSizeClickListener(this));
			AlertDialog alert = builder.create();
			alert.show();
		}

	}

	/**
	 * Offline it shows a notice only; online it queues the praise request.
	 */
	private void praise() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			LoadingHelper.show(this, "当前无网络连接，请稍后重试",
					R.drawable.no_network_error);
		} else {
			DetailStatusRequest request = new DetailStatusRequest(this,
					1, "http://api.example/nm/2/info/zan",
					new DetailPraiseResponse(this),
					new DetailPraiseErrorListener(this));
			((InitApp) getApplication()).addDefaultRequest(request);
		}
	}

	/**
	 * type is "1" or "0" from handleClick and goes to both the request and its response handler.
	 */
	private void collect(String type) {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			LoadingHelper.show(this, "当前无网络连接，请稍后重试",
					R.drawable.no_network_error);
		} else {
			DetailCollectRequest request = new DetailCollectRequest(this,
					1, "http://api.example/nm/2/info/collect",
					new DetailCollectResponse(this, type),
					new DetailLoadErrorListener(this), type);
			((InitApp) getApplication()).addDefaultRequest(request);
		}
	}

	/**
	 * Offline it shows the retry layout and still sets the title bar icons. Online it shows
	 * progress, checks login for the types that need it, then builds, signs and queues the GET.
	 */
	final void loadContent() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
			showErrorLayout(findViewById(R.id.errorContainer),
					new DetailActionClickListener(this), 3);
			updateTitleBarVisibility();
		} else {
			findViewById(R.id.errorContainer).setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			String host = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
					&& !oldStyleMode ? "https://api.example/nm/2/info/newscontent?"
					: "https://api.example/nm/2/info/oldnewscontent?";
			// For types 2, 3, 6 and 7 an empty stored user id opens LoginActivity and returns
			// before any request; onActivityResult decides what happens next.
			switch (newsType) {
			case 2:
			case 3:
			case 6:
			case 7:
			{
				// these types need a logged-in user
				String userId = PrefsUtils
						.getString2(this, "USER_PRIVATE_DATA",
								"USER_ID_KEY", "");
				if ("".equalsIgnoreCase(userId)) {
					ToastUtil2.showToast("请先登录", this);
					startActivityForResult(new Intent(this, LoginActivity.class),
							REQ_DETAIL_GO_LOGIN);
					overridePendingTransition(R.anim.in_from_right,
							R.anim.stay_screen);
					return;
				}
			}
				break;
			}
			updateTitleBarVisibility();

			if (TextUtils.isEmpty(clickSource)) {
				clickSource = "1";
			}

			// Each pair appended to the query is also put into params with the same value, so
			// signParams sees what is sent. A value added only to the URL is not part of the
			// signature.
			StringBuilder url = new StringBuilder();
			url.append("product_type=" + "9");
			url.append("&info_type=" + newsType);
			url.append("&newskey=" + newsKey);
			url.append("&device_type=0");
			url.append("&version=" + InitApp.appVersion);

			url.append("&click_source=" + clickSource);
			// sign the params
			Map<String, String> params = new HashMap<String, String>();
			params.put("info_type", newsType + "");
			params.put("product_type", "9");
			params.put("newskey", newsKey);
			params.put("device_type", "0");
			params.put("version", InitApp.appVersion);
			params.put("click_source", clickSource);

			// If index 0 comes back 0, the fallback is 800 by 480; index 1 is sent as width, so
			// the fallback sends width=480.
			int[] screenSize = DisplayUtil.getScreenSize(this);
			if (screenSize[0] == 0) {
				screenSize[0] = 800;
				screenSize[1] = 480;
			}

			params.put("width", screenSize[1] + "");
			url.append("&width=" + screenSize[1]);

			String userId = PrefsUtils.getString2(this,
					"USER_PRIVATE_DATA",
					"USER_ID_KEY", "");

			// Types 1 and 12 send the intent's sccid; 2, 3, 6 and 7 send user id, access token and
			// sccid 0; 8 sends sccid 0; other types send no sccid.
			switch (newsType) {
			case 1:
			case 12: {
				url.append("&sccid=" + sccid);

				params.put("sccid", sccid);
			}
				break;
			case 2:
			case 3:
			case 6:
			case 7: {

				url.append("&user_id="
						+ userId);
				url.append("&access_token="
						+ PrefsUtils.getString2(this,
								"USER_PRIVATE_DATA",
								"ACCESS_TOKEN_KEY", ""));
				params.put("user_id", userId);
				params.put("access_token",
						PrefsUtils.getString2(this,
								"USER_PRIVATE_DATA",
								"ACCESS_TOKEN_KEY", ""));
				url.append("&sccid=0");

				params.put("sccid", "0");
			}
				break;
			case 8: {
				url.append("&sccid=0");

				params.put("sccid", "0");
			}
				break;
			}
			// The signature is computed over the raw values, before any encoding.
			String sig = ((InitApp) getApplication()).signParams(params);
			// urlencode the sign
			try {
				// Only the signature is URL-encoded, so reserved characters in it survive in the
				// query; the other values are appended unencoded.
				sig = URLEncoder.encode(sig, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			url.append("&sign=" + sig);

			// The host strings end in "?", so plain concatenation forms the full URL.
			com.android.volley.toolbox.StringRequest request1 = new com.android.volley.toolbox.StringRequest(Request.Method.GET, host
					+ url.toString(), new DetailInfoResponse(this),
					new ShareErrorListener(this));
			((InitApp) getApplication()).addDefaultRequest(request1);
		}

	}

	/**
	 * Font sizes come from the stored FONT_SIZE value: tables get value+15 and the body value+16.
	 * With the default 4 that is 19px and 20px, while the title is fixed at 22px and the time at
	 * 16px.
	 */
	final void buildHtml() {
		StringBuilder html1 = new StringBuilder();
		html1.append("<html><meta content=\"telephone=no\" name=\"format-detection\" /><head><style>\n")
				.append("body {margin-left:auto; margin-right:auto; word-break:break-all;}\n")
				.append(".about_we {\n            margin-top: 10px;\n            color:#000000;\n            width: 100%;\n            height: 36px;\n            line-height: 36px;\n            background-color: #ececec;\n            font-size: 18px;\n            text-indent: 10px;\n        }\n        .red-line {\n            float: left;\n            height: 16px;\n            width: 4px;\n            margin-top: 10px;\n            margin-left: 8px;\n            background-color: #F4756F;\n        }\n")
				.append(" .cornerbtn {  margin-right: 10px; \n margin-left: 10px;\n font-size: 20px;\n font-color: #e85349;\n text-align:center;\n color:#e85349;\n margin-top:16px;\n padding-left:16px;\n padding-right:16px;\n padding-top:6px;\n padding-bottom:6px;\n border: 1px solid #e85349;\n -webkit-border-top-left-radius: 6px;\n -webkit-border-top-right-radius: 6px;\n -webkit-border-bottom-right-radius: 6px;\n -webkit-border-bottom-left-radius: 6px;\n       }\n")
				/* 根据需要添加一个横向滚动条，无线滚动 */
				.append(".scrolldiv {width:100%;overflow:scroll;-webkit-overflow-scrolling: touch}\n")
				.append("::-webkit-scrollbar {width: 0px;height: 4px;}\n")
				.append("::-webkit-scrollbar-thumb {border-radius: 8px;background-color: #000;border: 2px solid #666;}\n")
				.append("::-webkit-scrollbar-track {-webkit-box-shadow: inset 0 0 6px rgba(0,0,0,0.2);}\n")
				.append("table {table-layout:fixed;border-collapse:collapse;margin-bottom:10px; font-size:")
				.append(String
						.format("%1$dpx;}\n",
								PrefsUtils.getInt2(this,
										"USER_PRIVATE_DATA",
										"FONT_SIZE", 4) + 15))
				.append("table td{text-overflow:ellipsis;overflow:hidden;white-space:nowrap;}\n")
				.append("</style>\n</head>")
				.append("<body><div style='height:auto;width:auto;padding:0;margin:0'>");

		// The 48px top padding leaves room above the title inside the page.
		html1.append(
				"<div style='word-wrap:break-word;word-break:break-all;text-align:justify;padding-left:5px;padding-right:5px;padding-top:48px;padding-bottom:5px;margin:0 auto'><span style=\"font-family:'Adobe 黑体 Std R';color:#393939; font-size:")
				.append(String.format("%1$dpx;\">", 22));

		html1.append(htmlText(title)).append("</span></div>");
		html1.append(
				"<div style='padding-left:5px;padding-right:5px;padding-bottom:15px;margin:0 auto;'><span  style=\"font-family:'Adobe 黑体 Std R'; display:block; float:left; color:#8b8e8e;  font-size:")
				.append(String.format("%1$dpx;\">", 16));

		html1.append(htmlText(pubTime)).append("</span></div>").append("<hr style=\"background-color:#d8d8d8; height: 1px; border: none\"/>");
		html1.append("</div><div style='clear:both'></div>");

		html1.append(
				"<div style='line-height:150%;word-wrap:break-word;word-break:break-all;text-align:justify;padding-left:5px;padding-right:5px;color:#393939;font-size:")
				.append(String.format(
						"%1$dpx;'>",
						PrefsUtils.getInt2(DetailActivity.this,
								"USER_PRIVATE_DATA",
								"FONT_SIZE", 4) + 16))
				.append(content).append("</div>");
		// The related-info block appears only when at least one neighbour title is non-empty; each
		// line's onclick calls the matching window.android method.
		if (!TextUtils.isEmpty(prevNewsTitle)
				|| !TextUtils.isEmpty(nextNewsTitle)) {
			html1.append("<div style='clear:both'></div>")
					.append("<div class=\"about_we\">\n").append("\t\t\t<div class=\"red-line\"></div>相关信息").append("</div>\n</div>");
			if (!TextUtils.isEmpty(prevNewsTitle)) {
				html1.append(
						"<p style='overflow: hidden;text-overflow: ellipsis;white-space: nowrap;color:#393939;padding-left:5px;' onclick='window.android.reloadPreNews()'>"
								+ htmlText(prevNewsTitle) + "</p>");
			}
			if (!TextUtils.isEmpty(nextNewsTitle)) {
				html1.append(
						"<p style='overflow: hidden;text-overflow: ellipsis;white-space: nowrap;color:#393939;padding-left:5px;' onclick='window.android.reloadNextNews()'>"
								+ htmlText(nextNewsTitle) + "</p>");
			}
		}
		html1.append("</body></html>");
		html = html1.toString();
	}

	/**
	 * String.valueOf turns null into the text "null" instead of throwing, and the result is then
	 * HTML-escaped.
	 */
	private static String htmlText(String text) {
		return TextUtils.htmlEncode(String.valueOf(text));
	}

	/**
	 * Type 8 gives "0"; every other type, listed or not, gives "1".
	 */
	final String getSourceType() {
		String sourceType = "1";
		switch (newsType) {
		case 1: {
			sourceType = "1";
		}
			break;
		case 8: {
			sourceType = "0";
		}
			break;
		case 12: {
			sourceType = "1";
		}
			break;
		}
		return sourceType;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = false;

		// Back while the image preview is visible only hides it and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (findViewById(R.id.viewImageContainer).getVisibility() == View.VISIBLE) {
				// 如果正在预览
				findViewById(R.id.viewImageContainer).setVisibility(View.GONE);

				res = true;
			} else {

				res = super.onKeyDown(keyCode, event);
			}

		} else {
			res = super.onKeyDown(keyCode, event);
		}

		return res;
	}

	@Override
	protected Context getContext() {
		return this;
	}

	@Override
	protected String getPageTitle() {
		return "资讯详情";
	}

	@JavascriptInterface
	public void reloadPreNews() {
		// Set before the message is posted, so the load it triggers reports click source "3".
		clickSource = "3";
		handler.sendEmptyMessage(1);
	}

	@JavascriptInterface
	public void reloadNextNews() {
		clickSource = "3";
		// Message 2 marks the next article, where reloadPreNews sends 1.
		handler.sendEmptyMessage(2);
	}

	void addScore(String result, String sourceType) {

		// A POST carrying sourceType, queued like the other requests.
		ShareRequest request2 = new ShareRequest(this, Request.Method.POST,
				"http://api.example/integral/addscore?",
				new ShareResponseListener(this), new ShareErrorLogger(this), sourceType);
		((InitApp) getApplication()).addDefaultRequest(request2);
	}

	void animateHint(View view) {
		// Moves the view up by 32dp over 3000 ms; the listener also gets the view.
		ObjectAnimator animationTranslate = ObjectAnimator.ofFloat(view,
				"translationY", 0, -DisplayUtil.dpToPx(32, this)).setDuration(
				3000);
		animationTranslate.addListener(new HideViewAnimationListener(this, view));
		animationTranslate.start();
	}

}
