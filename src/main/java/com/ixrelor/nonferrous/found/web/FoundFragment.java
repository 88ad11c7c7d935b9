/*
 * Shows a server-built page in a WebView, with an error layout for offline, no-data and server
 * failures. onCreateView wires the view helpers, then refreshPage builds a signed URL from stored
 * user credentials and, when online, hands it to FoundLoadTask, which checks the HTTP status
 * before letting the WebView load it. The package-private views and lastBackPressTime are shared
 * state that the helper classes in this package read and write. View creation, a local
 * FOUND_REFRESH broadcast and a tap on the error text each rerun refreshPage.
 */
package com.ixrelor.nonferrous.found.web;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.fragment.BaseFragment;
import com.ixrelor.nonferrous.util.NetworkUtils;
import com.ixrelor.nonferrous.util.PrefsUtils;

import java.util.HashMap;

public class FoundFragment extends BaseFragment {


    /**
     * 扩展视图
     */
    private View rootView = null;
    private String currentUrl = "";
    RelativeLayout errorLayout;
    TextView errorText;
    TextView detailText;
    ImageView errorImage;
    View progressBar;
    WebView webView;
    private LocalBroadcastManager localBroadcastManager;


    public FoundFragment() {


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        rootView = inflater.inflate(R.layout.fragment_found, container, false);
        // initWebView and initErrorView must run before refreshPage, which reads webView,
        // progressBar and the error views through showErrorIfOffline and FoundLoadTask.
        initWebView();
        initErrorView();
        refreshPage();
        // The receiver registered here is unregistered in onDestroy.
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("FOUND_REFRESH");
        localBroadcastManager.registerReceiver(refreshReceiver, intentFilter);
        return rootView;
    }

    /**
     * Time of the last back press that showed the exit hint; it stays 0 until the first press and
     * is read and updated by FoundBackKeyListener.
     */
    long lastBackPressTime = 0;

    private void initWebView() {
        webView = (WebView) rootView.findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        progressBar = rootView.findViewById(R.id.webProgressbar);
        // The bar starts visible; FoundChromeClient hides it at 100 percent progress, and the
        // error paths hide it as well.
        progressBar.setVisibility(View.VISIBLE);
        // Each helper receives this fragment and reaches its fields directly.
        webView.setWebChromeClient(new FoundChromeClient(this));
        webView.setWebViewClient(new FoundWebViewClient(this));
        webView.setOnKeyListener(new FoundBackKeyListener(this));
    }

    private void initErrorView() {
        errorLayout = (RelativeLayout) rootView.findViewById(R.id.layoutError);
        errorImage = (ImageView) errorLayout.findViewById(R.id.errorImageView);
        detailText = (TextView) errorLayout.findViewById(R.id.detailTextView);
        errorText = (TextView) errorLayout.findViewById(R.id.errorTextView);
        // Only the error text reloads on tap; FoundLoadTask hides it for a 404, so that case
        // offers no retry.
        errorText.setOnClickListener(new FoundReloadListener(this));
    }


    /**
     * Built together with the fragment, so it already exists when onCreateView registers it.
     */
    private BroadcastReceiver refreshReceiver = new FoundRefreshReceiver(this);

    /**
     * Builds the request from stored credentials and loads it unless offline; onCreateView,
     * FoundRefreshReceiver and FoundReloadListener call it.
     */
    final void refreshPage() {
        String userId = PrefsUtils.getString2(getActivity(), "USER_PRIVATE_DATA", "USER_ID_KEY", "");
        if (TextUtils.isEmpty(userId)) {
            // An absent user id is sent as "0", while an absent access token is sent as an empty
            // string.
            userId = "0";
        }
        String accessToken = PrefsUtils.getString2(getActivity(), "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", "");
        HashMap<String, String> params = new HashMap();
        params.put("user_id", userId);
        params.put("device_type", "0");
        params.put("product_type", "9");
        params.put("access_token", accessToken);
        params.put("version", InitApp.versionName);
        // The parameters and the base address go to InitApp.buildSignedUrl; FoundLoadTask checks
        // the resulting URL, and the WebView loads it.
        String url = InitApp.buildSignedUrl("http://api.example/nm/2/discoverindex?", params, Boolean.valueOf(true));
        if (!showErrorIfOffline(getActivity())) {
            loadPage(this.webView, url);
        }
    }

    /**
     * When offline, switches to the no-network error layout and returns true; when online, returns
     * false and leaves the views unchanged.
     */
    private boolean showErrorIfOffline(Activity activity) {
        boolean flag = false;
        if (!NetworkUtils.isNetworkAvailable(activity)) {

            errorLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            errorImage.setImageResource(R.drawable.no_network_error);
            detailText.setText("没有连接网络");
            errorText.setText("请连接之后,点击屏幕刷新");
            progressBar.setVisibility(View.GONE);
            flag = true;
        }
        return flag;
    }


    private void loadPage(WebView webView, String url) {
        // Null or empty URLs are ignored. The URL goes to the constructor for the later loadUrl
        // and to execute for the status check.
        if (url != null && !url.equals("")) {
            new FoundLoadTask(this, webView, url).execute(url);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Only shows the offline layout when the network is gone. Coming back online does not
        // reload here; that needs a tap on the error text or a refresh broadcast.
        if (getActivity() != null && !NetworkUtils.isNetworkAvailable(getActivity())) {

            errorLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            errorImage.setImageResource(R.drawable.no_network_error);
            detailText.setText("没有连接网络");
            errorText.setText("请连接之后,点击屏幕刷新");
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(refreshReceiver);
    }

}
