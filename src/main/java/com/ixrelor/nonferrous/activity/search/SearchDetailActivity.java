/*
 * Shows one search result as a generated HTML page in a WebView, with a font-size dialog, sharing
 * and a full-screen image viewer. loadData requests the item by news_id through a signed URL on
 * the app's Volley queue and hands the response and error to listeners that receive this activity,
 * as do the chrome and web clients, the share listener and the score listeners. buildHtml turns
 * the title, source and content fields into the html string, reading the stored font size each
 * time. loadData runs on create, when a new intent brings a non-empty news_id, and after a
 * successful share result.
 */
package com.ixrelor.nonferrous.activity.search;

import com.android.volley.Request;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.BaseActivity;
import com.ixrelor.nonferrous.util.DisplayUtil;
import com.ixrelor.nonferrous.util.NetworkUtils;
import com.ixrelor.nonferrous.util.PrefsUtils;
import com.ixrelor.nonferrous.util.ToastUtil2;
import com.ixrelor.nonferrous.view.ScrollListenerWebView;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;

import uk.co.senab.photoview.PhotoView;

public class SearchDetailActivity extends BaseActivity {

    private String newsId;
    /**
     * Only the value 2 shows the share button; an extras bundle without a power entry sets this to
     * null, which leaves the button hidden.
     */
    private String power = "2";

    /*
     * 界面更新
     */
    ScrollListenerWebView webView;
    View progressBar;
    View titleBar;

    /**
     * Built in onCreate after loadData has started: disk cache on, memory cache off, EXIF
     * respected, RGB_565 bitmaps, view reset before each load.
     */
    com.nostra13.universalimageloader.core.DisplayImageOptions options;

    /*
     * WebView 显示所用成员变量
     */
    String content = "";
    /**
     * Holds the full page built by buildHtml; empty until it runs.
     */
    String html = "";
    String title = "", source = "";

    /**
     * Request code matched in onActivityResult; results for any other code are only forwarded to
     * the share SDK.
     */
    public static final int REQUEST_SHARE = 1018;

    /**
     * Read once in onCreate; when true, loadData sends new_win as 1.
     */
    private boolean hasOldStyle = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_detail);
        hasOldStyle = PrefsUtils.getBoolean2(SearchDetailActivity.this, "APP_STATIC_PREF",
                "PREF_HAS_SET_OLD_STYLE_KEY", false);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            newsId = bundle.getString("news_id");
            power = bundle.getString("power");
        }

        // initViews must run before loadData, because loadData uses progressBar, which initViews
        // assigns.
        initViews();
        loadData();// 请求网络数据

        options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisc(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true).build();

    }

    protected void initViews() {
        titleBar = findViewById(R.id.titleBarLayout);
        findViewById(R.id.backImage).setOnClickListener(new FinishOnClickListener(this));

        if ("2".equals(power)) {
            titleBar.findViewById(R.id.title_bar_share).setVisibility(View.VISIBLE);
        }

        progressBar = findViewById(R.id.progressbar);
        webView = (ScrollListenerWebView) findViewById(R.id.webView);

        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes this activity to page scripts under the name android.
        webView.addJavascriptInterface(this, "android");

        webView.setWebChromeClient(new DetailChromeClient(this));

        // Tapping the image container or the photo hides the container; the web client also
        // receives both views.
        final View viewImageContainer = findViewById(R.id.viewImageContainer);
        viewImageContainer.setOnClickListener(new HideViewClickListener(this, viewImageContainer));
        PhotoView photoView = (PhotoView) findViewById(R.id.iv_photo);
        photoView.setOnViewTapListener(new HideViewTapListener(this, viewImageContainer));
        webView.setWebViewClient(new DetailWebViewClient(this, photoView, viewImageContainer));

        // The scroll hint is shown only on API 11 (Honeycomb) or later and while its preference is
        // still true, which is the default.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB
                && true == PrefsUtils.getBoolean2(SearchDetailActivity.this,
                "APP_STATIC_PREF",
                "PREF_DETAIL_HINT_SCROLL_KEY", true)) {
            findViewById(R.id.imageHintScroll).setVisibility(View.VISIBLE);
            findViewById(R.id.imageHintScroll).setOnClickListener(new HintDismissClickListener(this));
        }
        webView.setScrollListener(webView, new DetailBarVisibilityListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the share SDK first. For the share request code, success reloads the page
        // and any other result closes the screen. Exceptions are caught and ignored, leaving the
        // screen as it is.
        try {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
            if (requestCode == REQUEST_SHARE) {
                if (resultCode == RESULT_OK) {
                    loadData();
                } else {
                    finish();
                    overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        // An intent without news_id keeps the current item; an empty news_id updates the field but
        // does not reload.
        if (bundle != null && bundle.getString("news_id") != null) {
            newsId = bundle.getString("news_id");
            if (!TextUtils.isEmpty(newsId)) {
                loadData();
            }
        }
    }

    /**
     * Click handler for title-bar views: the view id selects the font dialog or sharing.
     */
    public void handleClick(View view) {
        if (view.getId() == R.id.adjust_font) {
            // 修改字体大小
            int fontSize = PrefsUtils.getInt2(SearchDetailActivity.this,
                    "USER_PRIVATE_DATA", "FONT_SIZE", 4);
            int oldIndex = 1;

            // Stored sizes 0, 4 and 8 preselect the small, medium and large rows (index 2, 1, 0);
            // any other stored value preselects medium. The choice is handled by
            // FontSizeDialogListener.
            switch (fontSize) {
            case 0:
                oldIndex = 2;
                break;
            case 4:
                oldIndex = 1;
                break;
            case 8:
                oldIndex = 0;
                break;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("设置正文字体大小");
            builder.setSingleChoiceItems(new String[] { "大号字体", "中号字体", "小号字体" }, oldIndex,
                    new FontSizeDialogListener(this));
            AlertDialog dialog = builder.create();
            dialog.show();
        } else if (view.getId() == R.id.title_bar_share) {

            // The share link carries the news id and label 3 and is signed like the content
            // request. The share SDK is set up with the app credentials before each share, and the
            // page title is used as both title and text.
            HashMap<String, String> http_params = new HashMap<String, String>();
            http_params.put("news_id", newsId);
            http_params.put("label", "3");

            String shareUrl = InitApp.buildSignedUrl("http://mapi.news-service.example/nm/2/goshare?", http_params,
                    true);

            com.umeng.share.UmengShare.init(SearchDetailActivity.this, InitApp.wechatAppId,
                    InitApp.wechatAppSecret, InitApp.secondaryAppId, InitApp.secondaryAppSecret,
                    InitApp.qqAppId, InitApp.thirdPartyKey);
            // 设置分享信息
            com.umeng.share.UmengShare.share(title, title, shareUrl, R.mipmap.ic_launcher,
                    new ShareResultListener(this, shareUrl));

        }
    }

    private void loadData() {
        // Without a network the screen shows a toast and closes, and no request is sent.
        if (!NetworkUtils.isNetworkAvailable((Context) SearchDetailActivity.this)) {
            ToastUtil2.showToast("当前无网络连接，请稍后重试", SearchDetailActivity.this);
            finish();
            overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);

            return;
        }

        // While the request runs, the progress bar is shown and the fav and good buttons are
        // hidden.
        progressBar.setVisibility(View.VISIBLE);
        View favView = findViewById(R.id.title_bar_fav);
        favView.setVisibility(View.GONE);
        findViewById(R.id.title_bar_good).setVisibility(View.GONE);

        /**
         * 准备各参数
         */
        String userId = PrefsUtils.getString2(SearchDetailActivity.this,
                "USER_PRIVATE_DATA", "USER_ID_KEY", "");
        // new_win is 0 on API 11 or later unless the old-style preference is set, and 1 otherwise;
        // for example, API 19 with old style off gives 0.
        String newWin = Build.VERSION.SDK_INT >= 11 && !hasOldStyle ? "0" : "1";
        String accessToken = PrefsUtils.getString2(SearchDetailActivity.this,
                "USER_PRIVATE_DATA",
                "ACCESS_TOKEN_KEY", "");

        /**
         * 构建请求地址
         */
        HashMap<String, String> http_params = new HashMap<String, String>();
        http_params.put("user_id", userId);
        http_params.put("news_id", newsId);
        http_params.put("product_type", "9");
        http_params.put("device_type", "0");
        http_params.put("new_win", newWin);
        http_params.put("access_token", accessToken);
        http_params.put("device_token", InitApp.deviceToken);
        // If the screen size reads 0, the request uses 800 by 480. The width parameter takes the
        // second element, so the fallback sends 480.
        int[] screenSize = DisplayUtil.getScreenSize(SearchDetailActivity.this);
        if (screenSize[0] == 0) {
            screenSize[0] = 800;
            screenSize[1] = 480;
        }
        http_params.put("width", "" + screenSize[1]);

        // The parameters are signed into the URL by InitApp.buildSignedUrl. The GET response goes
        // to SearchDetailResponseListener and failures go to DetailErrorListener, with the request
        // run on the application's default queue.
        String url = InitApp.buildSignedUrl("http://mapi.news-service.example/nm/2/search/searchcontent?",
                http_params, true);
        com.android.volley.toolbox.StringRequest stringRequest = new com.android.volley.toolbox.StringRequest(Request.Method.GET, url,
                new SearchDetailResponseListener(this), new DetailErrorListener(this));
        InitApp app = (InitApp) getApplication();

        app.addDefaultRequest(stringRequest);
    }

    /**
     * 构建显示内容
     */
    final void buildHtml() {
        // Builds a complete page: a style block, the HTML-escaped title at 22px, the escaped
        // source at 16px with a rule under it, then the body content. A null title or source
        // becomes empty text.
        StringBuilder builder = new StringBuilder();

        // Table text is the stored font size plus 15 pixels; with the default 4 that is 19px.
        builder.append(
                "<html><meta content=\"telephone=no\" name=\"format-detection\" /><head><style>\n")
                .append("body {margin-left:auto; margin-right:auto; word-break:break-all;}\n")
                .append(".about_we {\n"
                        + "            margin-top: 10px;\n"
                        + "            color:#000000;\n"
                        + "            width: 100%;\n"
                        + "            height: 36px;\n"
                        + "            line-height: 36px;\n"
                        + "            background-color: #ececec;\n"
                        + "            font-size: 18px;\n"
                        + "            text-indent: 10px;\n"
                        + "        }\n"
                        + "        .red-line {\n"
                        + "            float: left;\n"
                        + "            height: 16px;\n"
                        + "            width: 4px;\n"
                        + "            margin-top: 10px;\n"
                        + "            margin-left: 8px;\n"
                        + "            background-color: #F4756F;\n" + "        }\n")
                .append(" .cornerbtn {  margin-right: 10px; \n"
                        + " margin-left: 10px;\n"
                        + " font-size: 20px;\n"
                        + " font-color: #e85349;\n"
                        + " text-align:center;\n"
                        + " color:#e85349;\n"
                        + " margin-top:16px;\n"
                        + " padding-left:16px;\n"
                        + " padding-right:16px;\n"
                        + " padding-top:6px;\n"
                        + " padding-bottom:6px;\n"
                        + " border: 1px solid #e85349;\n"
                        + " -webkit-border-top-left-radius: 6px;\n"
                        + " -webkit-border-top-right-radius: 6px;\n"
                        + " -webkit-border-bottom-right-radius: 6px;\n"
                        + " -webkit-border-bottom-left-radius: 6px;\n" + "       }\n")
                .append(".scrolldiv {width:100%;overflow:scroll;-webkit-overflow-scrolling: touch}\n")
                .append("::-webkit-scrollbar {width: 0px;height: 4px;}\n")
                .append("::-webkit-scrollbar-thumb {border-radius: 8px;background-color: #000;border: 2px solid #666;}\n")
                .append("::-webkit-scrollbar-track {-webkit-box-shadow: inset 0 0 6px rgba(0,0,0,0.2);}\n")
                .append("table {table-layout:fixed;border-collapse:collapse;margin-bottom:10px; font-size:")
                .append(String.format("%1$dpx;}\n", PrefsUtils.getInt2(SearchDetailActivity.this,
                        "USER_PRIVATE_DATA",
                        "FONT_SIZE",
                        4) + 15))
                .append("table td{text-overflow:ellipsis;overflow:hidden;white-space:nowrap;}\n")
                .append("</style>\n</head>");

        builder.append("<body>");

        /**
         * 添加标题
         */

        builder.append("<div style='height:auto;width:auto;padding:0;margin:0'>");

        builder.append(
                "<div style='word-wrap:break-word;word-break:break-all;text-align:justify;padding-left:5px;padding-right:5px;padding-top:48px;padding-bottom:5px;margin:0 auto'><span style=\"font-family:'Adobe 黑体 Std R';color:#393939; font-size:")
                .append(String.format("%1$dpx;\">", 22));

        builder.append(TextUtils.htmlEncode(title == null ? "" : title)).append("</span></div>");

        /**
         * 添加来源
         */
        builder.append(
                "<div style='padding-left:5px;padding-right:5px;padding-bottom:15px;margin:0 auto;'><span  style=\"font-family:'Adobe 黑体 Std R'; display:block; float:left; color:#8b8e8e;  font-size:")
                .append(String.format("%1$dpx;\">", 16));

        builder.append(TextUtils.htmlEncode(source == null ? "" : source))
                .append("</span></div>")
                .append("<hr style=\"background-color:#d8d8d8; height: 1px; border: none\"/>");

        // Closes the header wrapper and clears the left-floated source span so the body starts
        // below it.
        builder.append("</div><div style='clear:both'></div>");

        // Body text uses the stored size plus 16, so 0, 4 and 8 give 16, 20 and 24 pixels. content
        // is appended without escaping, so it renders as HTML markup.
        builder.append(
                "<div style='line-height:150%;word-wrap:break-word;word-break:break-all;text-align:justify;padding-left:5px;padding-right:5px;color:#393939;font-size:")
                .append(String.format(
                        "%1$dpx;'>",
                        PrefsUtils.getInt2(SearchDetailActivity.this,
                                         "USER_PRIVATE_DATA",
                                         "FONT_SIZE",
                                         4) + 16)).append(content)
                .append("</div>");
        builder.append("</body></html>");

        // The result is only stored in html; this method does not load it into the WebView.
        html = builder.toString();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isHandled = false;

        // Back first closes an open image viewer and consumes the key; only when the viewer is
        // hidden does the key reach the base handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && findViewById(R.id.viewImageContainer).getVisibility() == View.VISIBLE) {
            findViewById(R.id.viewImageContainer).setVisibility(View.GONE);
            isHandled = true;
        } else {
            isHandled = super.onKeyDown(keyCode, event);
        }

        return isHandled;
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected String getPageTitle() {
        return "搜索详情";
    }

    /**
     * Sends a score request for the given key and item through DetailActionRequest on the default
     * queue. The response goes to ShareScoreResponseListener and errors go to ErrorLogListener.
     * The newsId parameter shadows the field, so the caller chooses the item.
     */
    void addScore(String scoreKey, String newsId) {
        DetailActionRequest shareActionRequest = new DetailActionRequest(SearchDetailActivity.this,
                1, "http://mapi.news-service.example/integral/addscore?",
                new ShareScoreResponseListener(this), new ErrorLogListener(this),
                newsId, scoreKey);

        InitApp app = (InitApp) getApplication();
        app.addDefaultRequest(shareActionRequest);
    }
}
