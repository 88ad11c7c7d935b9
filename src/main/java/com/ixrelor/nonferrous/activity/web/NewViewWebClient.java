/*
 * Intercepts every link in the new-view WebView and toggles the progress bar around page loads.
 * Share links pass a decoded title and link to the activity's share method. open_new_view links
 * start another WebviewNewViewActivity, non-http go_back links close the screen, and play_video
 * links open full-screen playback. Everything else loads in the same view.
 */
package com.ixrelor.nonferrous.activity.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.FullScreenActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 带分享功能的WebViewClient
 */

class NewViewWebClient extends WebViewClient {
    private final WebviewNewViewActivity activity;

    NewViewWebClient(WebviewNewViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.e("url:", url);
        // Matching is by substring and runs in this order, so a URL that carries several markers
        // takes the first branch that matches.
        if (url.indexOf("mtd://share") != -1) {
            // 分享
            Log.e("============", "share");
            String share_title = null;
            try {
                // getQueryParameter has already decoded the value once, so URLDecoder decodes it a
                // second time: %2520 arrives as %20 and ends as a space. If decoding fails, the
                // value stays null.
                share_title = URLDecoder.decode(
                        Uri.parse(url).getQueryParameter("share_title"), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String share_link = null;
            try {
                share_link = URLDecoder.decode(
                        Uri.parse(url).getQueryParameter("share_link"), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            activity.shareToUmeng(share_title, share_link);
        } else if (url.indexOf("open_new_view") != -1) {
            // 开新窗口
            activity.startActivity(new Intent(activity, WebviewNewViewActivity.class)
                    .putExtra("title", Uri.parse(url).getQueryParameter("title"))
                    .putExtra("url", Uri.parse(url).getQueryParameter("link"))
                    .putExtra("share", Uri.parse(url).getQueryParameter("share")));
        } else if (url.indexOf("go_back") != -1 && !url.startsWith("http")) {
            // 返回
            activity.finish();
        } else if (url.indexOf("mtd://play_video?") != -1) {
            // 播放视频
            try {
                activity.startActivity(new Intent(activity, FullScreenActivity.class)
                        .putExtra("url", URLDecoder.decode(
                                Uri.parse(url).getQueryParameter("video"), "utf-8")));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            // Plain links load in the same WebView. Returning true keeps the WebView from also
            // loading the URL itself.
            view.loadUrl(url);
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The progress bar may be absent from the layout, so the null check comes before it is
        // shown when loading starts.
        if (activity.findViewById(R.id.webProgressbar) != null
                && activity.findViewById(R.id.webProgressbar).getVisibility() == View.GONE)
            activity.findViewById(R.id.webProgressbar).setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The bar is hidden once the page finishes, which pairs with onPageStarted.
        if (activity.findViewById(R.id.webProgressbar) != null
                && activity.findViewById(R.id.webProgressbar).getVisibility() == View.VISIBLE)
            activity.findViewById(R.id.webProgressbar).setVisibility(View.GONE);
    }
}
