/*
 * Intercepts every navigation inside the fragment's WebView and routes it. Web addresses load in
 * the same WebView, tel: links open the dialer, and other links are dispatched by host to native
 * screens. Because shouldOverrideUrlLoading always returns true, the WebView never follows a link
 * by itself.
 */
package com.ixrelor.nonferrous.found.web;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.found.FoundAndOrderActivity;
import com.ixrelor.nonferrous.activity.web.MetalExploreActivity;

class FoundWebViewClient extends WebViewClient {

    final FoundFragment fragment;

    FoundWebViewClient(FoundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The scheme check runs first, so an http or https URL that contains tel: still loads in
        // the WebView.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            fragment.errorLayout.setVisibility(View.GONE);
            fragment.webView.setVisibility(View.VISIBLE);
            fragment.webView.loadUrl(url);
        } else if (url.indexOf("tel:") != -1) {
            Intent tel = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            tel.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.startActivity(tel);
        } else {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            // Any host other than the two handled here is ignored, and the navigation is still
            // consumed.
            if ("productlist".equals(host)) {
                Intent intent = new Intent(fragment.getActivity(), FoundAndOrderActivity.class);
                fragment.startActivity(intent);
                fragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
            } else if ("open_new_view".equals(host)) {
                Intent intent = new Intent(fragment.getActivity(), MetalExploreActivity.class);
                // Query parameters are copied into extras, with link stored under url; a missing
                // parameter gives a null extra.
                intent.putExtra("flag", "");
                intent.putExtra("share", uri.getQueryParameter("share"));
                intent.putExtra("title", uri.getQueryParameter("title"));
                intent.putExtra("url", uri.getQueryParameter("link"));
                intent.putExtra("help", uri.getQueryParameter("help"));
                intent.putExtra("share_link", uri.getQueryParameter("share_link"));
                intent.putExtra("help_link", uri.getQueryParameter("help_link"));
                intent.putExtra("share_title",uri.getQueryParameter("share_title"));
                fragment.startActivity(intent);
                fragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
            }
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }
}
