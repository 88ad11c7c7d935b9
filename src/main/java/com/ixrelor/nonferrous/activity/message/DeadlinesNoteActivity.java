/*
 * Shows one deadline reminder fetched by id. onCreate reads the id extra and calls loadDetail.
 * When offline, loadDetail shows the error layout. Otherwise it queues a request whose
 * DetailResponseListener fills the title, time and web view, and whose DetailErrorListener shows
 * the error layout. Retry listeners call loadDetail again with the same id, so each retry reads
 * the stored user id and token afresh. The web view is shared with BackNavigationListener for
 * history, with ProgressChromeClient for hiding the progress bar and with TelWebViewClient for
 * tel: links.
 */
package com.ixrelor.nonferrous.activity.message;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.PriorityRequest;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.BaseActivity;
import com.ixrelor.nonferrous.util.NetworkUtils;
import com.ixrelor.nonferrous.util.PrefsUtils;
import com.ixrelor.nonferrous.view.CustomTitleBar;

import java.text.SimpleDateFormat;
import java.util.HashMap;

public class DeadlinesNoteActivity extends BaseActivity {

    /**
     * These views are package-private so the listener classes in this package can write the title,
     * time and page content.
     */
    TextView titleTextView = null;
    TextView timeTextView = null;
    WebView webView = null;
    private String newsId = null;
    /**
     * DetailResponseListener uses this to render pubtime, with minutes as the finest unit shown.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deadlines_note);
        initViews();
        // Without extras, or with a null or empty "id", no request is made and the views keep
        // their layout contents.
        Bundle data = getIntent().getExtras();
        if(data !=null) {
            newsId = data.getString("id");
            if(newsId!=null&&newsId.length()!=0) {
                loadDetail(newsId);
            }
        }
    }

    private void initViews() {
        titleTextView = (TextView) findViewById(R.id.title1TextView);
        timeTextView = (TextView) findViewById(R.id.timeTextView);
        webView = (WebView) findViewById(R.id.webView);
        webView.setWebChromeClient(new ProgressChromeClient(this));
        webView.setWebViewClient(new TelWebViewClient(this));
        ((CustomTitleBar) findViewById(R.id.titleBar))
                .setLeftImageOnClickListener(new BackNavigationListener(this));
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected String getPageTitle() {
        return "到期提醒详情";
    }

    final void loadDetail(String id) {
        // When offline, no request is queued. The error layout gets a RetryClickListener holding
        // this id, so a tap runs this method again.
        if (!NetworkUtils.isNetworkAvailable((Context) this)) {
            findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
            findViewById(R.id.progressbar).setVisibility(View.GONE);
            showErrorLayout(findViewById(R.id.errorContainer),
                    new RetryClickListener(this,id), 3);
        } else {
            // Hides any error left by an earlier failed attempt before requesting again.
            findViewById(R.id.errorContainer).setVisibility(View.GONE);
            String url = "http://mapi.example/nm/2/msgbox/deadlines/content?";
            HashMap<String, String> params = new HashMap<String, String>();
            // The user id and access token fall back to an empty string when not stored, and the
            // request is still sent.
            params.put("user_id", PrefsUtils.getString2(this,
                    "USER_PRIVATE_DATA", "USER_ID_KEY", ""));
            params.put("product_type", "9");
            params.put("access_token", PrefsUtils.getString2(this,
                    "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", ""));
            params.put("news_id",id);
            // The base URL and all four parameters go through the application's buildSignedUrl,
            // and its result replaces url.
            url = ((InitApp) getApplication()).buildSignedUrl(url, params, true);
            // Both listeners keep a reference to this activity; the error listener also keeps the
            // id so it can retry.
            PriorityRequest jsonRequest = new PriorityRequest(
                    0,
                    url,
                    new DetailResponseListener(this),
                    new DetailErrorListener(this,id));
            ((InitApp) getApplication()).addDefaultRequest(jsonRequest);
        }
    }
}
