/*
 * Shows a web page in a WebView, taking its address from the url extra of the launching intent.
 * loadUrl checks connectivity first. Online, it hides the error panel, shows the progress bar and
 * loads the page. Offline, it shows the no-network panel, and a click on that panel retries the
 * same address. WebProgressClient hides the progress bar at full progress, and
 * ScoreRuleWebViewClient keeps links inside the view and resets loadState when a page ends.
 */
package com.meltalia.integral.mymodule.app2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.meltalia.integral.mymodule.app2.util.NetworkUtils;

/**
 * @Description: 积分规则
 */
public class ScoreRuleActivity extends BaseActivity implements View.OnClickListener {

    String pendingUrl;
    /**
     * Kept as a string. onCreate sets it to 1 before the first load, and
     * ScoreRuleWebViewClient.onPageFinished sets it back to 0.
     */
    String loadState = "0";// 1:加载中 0:页面加载完成

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notitle_webview);
        findViewById(R.id.backIV).setOnClickListener(this);

        webView = (WebView) findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setSupportZoom(true); // 支持缩放
        settings.setBuiltInZoomControls(true); // 启用内置缩放装置
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Both clients are installed before loadUrl runs, so the first load already reports
        // progress and goes through the link handling.
        webView.setWebChromeClient(new WebProgressClient(this));
        Bundle extras = getIntent().getExtras();
        loadState = "1";// 标记Activity刚启动
        webView.setWebViewClient(new ScoreRuleWebViewClient(this));
        // With no extras, or no url extra, nothing is loaded.
        if (extras != null) {
            String url = extras.getString("url");
            if (url != null) {
                loadUrl(url);
            }
        }
    }

    private WebView webView;

    final void loadUrl(String url) {
        // applyOfflineSettings returns true only when no network is available, and then the error
        // branch runs with code 3.
        if (!applyOfflineSettings()) {
            findViewById(R.id.errorContainer).setVisibility(View.GONE);
            findViewById(R.id.webProgressbar).setVisibility(View.VISIBLE);
            webView.loadUrl(url);
        } else {
            findViewById(R.id.webProgressbar).setVisibility(View.GONE);
            findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
            showErrorState(findViewById(R.id.errorContainer), new RetryClickListener(this, url), 3);
        }
    }

    public void goBack(String url) {
        if (webView.canGoBackOrForward(-1) && !"mtd://goback".equals(url)) {
            webView.goBackOrForward(-1);
        } else {
            finish();
        }
    }

    private boolean applyOfflineSettings() {
        // When offline, it switches off wide viewport and overview mode on the WebView settings
        // and returns true, so loadUrl shows the error panel instead of loading.
        boolean needOfflineSettings = false;
        if (!NetworkUtils.isNetworkAvailable(this)) {
            webView.getSettings().setUseWideViewPort(false);
            webView.getSettings().setLoadWithOverviewMode(false);
            needOfflineSettings = true;
        }
        return needOfflineSettings;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // onCreate registers only the back image with this listener. A tap on it closes the screen
        // without going through WebView history.
        if (v.getId() == R.id.backIV) {
            finish();
        }
    }
}
