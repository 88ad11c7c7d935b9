/*
 * Checks a URL's HTTP status off the UI thread, then, back on the UI thread, chooses between
 * loading the page and showing an error layout. The status is requested for the first string
 * passed to execute, while the page that gets loaded is the one given to the constructor.
 */
package com.ixrelor.nonferrous.activity.web;

import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebView;

import com.ixrelor.nonferrous.R;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 检查地址的响应码，根据结果加载页面或显示错误页
 */
class UrlStatusCheckTask extends AsyncTask<String, Void, Integer> {
    /**
     * The field is package-private so the retry listeners can reach the activity's loadPage.
     */
    final MetalExploreActivity activity;
    private final WebView webView;
    private final String url;

    UrlStatusCheckTask(MetalExploreActivity activity, WebView webView, String url) {
        this.activity = activity;
        this.webView = webView;
        this.url = url;
    }

    @Override
    protected Integer doInBackground(String... objects) {
        return fetchStatusCode(objects);
    }

    @Override
    protected void onPostExecute(Integer o) {
        handleStatusCode(o);
    }

    protected Integer fetchStatusCode(String... params) {
        int result;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(params[0]);
            connection = (HttpURLConnection) url.openConnection();
            result = connection.getResponseCode();
        } catch (Exception ignored) {
            // Any failure to connect or read becomes -1, which handleStatusCode treats like an
            // unlisted status.
            result = -1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }

    protected void handleStatusCode(Integer result) {
        // A 404 hides the WebView behind the not-found layout (mode 1). A 500 or 502 shows the
        // server-error layout (mode 0) without hiding the WebView.
        if (result == 404) {
            activity.showErrorLayout(activity.findViewById(R.id.errorContainer),
                    new NotFoundRetryListener(this), 1);
            activity.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            activity.progressBar.setVisibility(View.GONE);
        } else if (result == 200) {
            //if succeed
            webView.loadUrl(url);
        } else if (result == 502 || result == 500) {
            //server error
            activity.showErrorLayout(activity.findViewById(R.id.errorContainer),
                    new ServerErrorRetryListener(this), 0);
            activity.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
            activity.progressBar.setVisibility(View.GONE);
        } else {
            // Any other status, such as 403 or -1, still loads the page and hides the progress
            // bar.
            webView.loadUrl(url);
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
