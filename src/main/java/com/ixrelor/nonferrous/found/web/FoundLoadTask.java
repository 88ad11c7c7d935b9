/*
 * Checks a page's HTTP status off the main thread, then on the main thread either loads the page
 * into the WebView or shows one of the fragment's error layouts. doInBackground returns the code
 * from fetchStatusCode, and onPostExecute hands it to showResult.
 */
package com.ixrelor.nonferrous.found.web;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.ixrelor.nonferrous.R;

import java.net.HttpURLConnection;
import java.net.URL;

class FoundLoadTask extends AsyncTask<String, Void, Integer> {

    final WebView webView;
    final String url;
    final FoundFragment fragment;

    FoundLoadTask(FoundFragment fragment, WebView webView, String url) {
        this.fragment = fragment;
        this.webView = webView;
        this.url = url;
    }

    @Override
    protected Integer doInBackground(String... params) {
        Integer status = this.fetchStatusCode(params);
        return status;
    }

    @Override
    protected void onPostExecute(Integer result) {
        this.showResult(result);
    }

    protected Integer fetchStatusCode(String... params) {
        // -1 stands for any failure, including a malformed URL or an I/O error, and it falls into
        // showResult's server-error branch.
        int result = -1;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(params[0]);
            conn = (HttpURLConnection)url.openConnection();
            result = conn.getResponseCode();
        } catch (Exception e) {

        } finally {
            // The connection is closed whether or not the response code was read.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }

    protected void showResult(Integer result) {
        Log.e("result:", result + "");
        // On 404 the retry text is hidden, so the no-data layout cannot be tapped to reload.
        if (result ==  404) {

            fragment.errorLayout.setVisibility(View.VISIBLE);

            fragment.errorImage.setImageResource(R.drawable.no_data_error);

            fragment.detailText.setText("抱歉，没有相关搜索结果");
            fragment.errorText.setVisibility(View.INVISIBLE);

            webView.setVisibility(View.GONE);

            fragment.progressBar.setVisibility(View.GONE);

        } else if (result == 200) {

            fragment.errorLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            // After a 200 the WebView requests the page a second time, and the progress bar is
            // left for FoundChromeClient to hide.
            webView.loadUrl(url);

        } else {

            // Every other code, -1 included, shows the server-error layout with a visible
            // tap-to-refresh text.
            fragment.errorLayout.setVisibility(View.VISIBLE);
            fragment.errorImage.setImageResource(R.drawable.no_server_error);
            fragment.detailText.setText("服务器开小差了，请稍后再试");
            fragment.errorText.setText("点击屏幕刷新");
            fragment.errorText.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);

            fragment.progressBar.setVisibility(View.GONE);
        }
    }
}
