/*
 * Checks a page's HTTP status before showing it in a WebView. doInBackground makes the request on
 * a background thread. onPostExecute then hands the code to handleResponseCode on the UI thread,
 * which either loads the page or shows an error screen whose retry button reloads through the
 * activity.
 */
package com.ixrelor.nonferrous.activity.web;

import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebView;

import com.ixrelor.nonferrous.R;

import java.net.HttpURLConnection;
import java.net.URL;

class UrlStatusCheckTask2 extends AsyncTask<String, Void, Integer> {

    final MyPrivilegeActivity activity;
    final WebView webView;
    /**
     * The page loaded after the check; the address actually checked is the first argument given to
     * execute, which need not be this field.
     */
    final String url;

    UrlStatusCheckTask2(MyPrivilegeActivity activity, WebView webView, String url) {
        this.activity = activity;
        this.webView = webView;
        this.url = url;
    }

    @Override
    protected Integer doInBackground(String... params) {
        return fetchResponseCode(params);
    }

    @Override
    protected void onPostExecute(Integer responseCode) {
        handleResponseCode(responseCode);
    }

    /**
     * Opens one connection to url[0] and reads its status code; disconnect runs in finally whether
     * or not the request succeeded.
     */
    protected Integer fetchResponseCode(String... url) {
        Integer responseCode = -1;
        HttpURLConnection connection = null;
        try {
            URL url1 = new URL(url[0]);
            connection = (HttpURLConnection) url1.openConnection();
            responseCode = connection.getResponseCode();
        } catch (Exception e) {
            // -1 is returned when the status cannot be fetched
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return responseCode;
    }

    protected void handleResponseCode(Integer responseCode) {
        // A 404 replaces the WebView with the error screen, passing 1 to showErrorLayout, and
        // hides the progress bar.
        if (responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
            activity.showErrorLayout(activity.findViewById(R.id.errorContainer), new NotFoundRetryListener2(this), 1);
            activity.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            activity.progressBar.setVisibility(View.GONE);
        } else if (responseCode == HttpURLConnection.HTTP_OK) {
            webView.loadUrl(url);
        } else if (responseCode == HttpURLConnection.HTTP_BAD_GATEWAY
                || responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            activity.showErrorLayout(activity.findViewById(R.id.errorContainer), new ServerErrorRetryListener2(this), 0);
            activity.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
            activity.progressBar.setVisibility(View.GONE);
        } else {
            webView.loadUrl(url);
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
