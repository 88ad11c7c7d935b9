/*
 * Web client for the web screen. It shows the progress bar and hides the menu overlay while a page
 * loads, sets the title bar from the page title when loading finishes, and routes link taps
 * itself.
 */
package com.ixrelor.nonferrous.shangquan;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ShangQuanWebViewClient extends WebViewClient {

    final ShangQuanActivity activity;

    ShangQuanWebViewClient(ShangQuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.globalMenu.setVisibility(View.GONE);
        activity.dismissLayout.setVisibility(View.GONE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.progressBar.setVisibility(View.GONE);
        // A title containing "data:text/html" is shown as empty text.
        if (view.getTitle() != null) {
            activity.titleView.setText(
                    view.getTitle().indexOf("data:text/html") != -1 ? ""
                            : view.getTitle());
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Non-web schemes such as tel: or mailto: are handed to another app through ACTION_VIEW.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No installed app handles this scheme; stay on the current page.
            }
        } else {
            // Web links load only when showOfflineIfNeeded returns false.
            if (!activity.showOfflineIfNeeded(activity)) {
                activity.webView.loadUrl(url);
            }
        }
        // Returning true in every case stops the WebView from loading the URL itself, so the
        // loadUrl call above is the only way to a new page.
        return true;
    }
}
