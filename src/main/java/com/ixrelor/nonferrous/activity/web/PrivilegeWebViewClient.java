/*
 * Routes every link followed inside the privilege WebView according to its form. Plain http and
 * https links load in the same WebView, and links containing "tel:" open the dialer. Any other
 * link is read as a custom URI: its host names an action and its query parameters carry the data.
 * These actions open another privilege screen, share content, play a video, start login, close the
 * screen or post events on the shared EventBus. The method returns true on every path, so the
 * WebView never loads a link on its own.
 */
package com.ixrelor.nonferrous.activity.web;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.FullScreenActivity;
import com.ixrelor.nonferrous.activity.login.LoginActivity;
import com.ixrelor.nonferrous.event.AuthInvalidEvent;
import com.ixrelor.nonferrous.event.CollectChangedEvent;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class PrivilegeWebViewClient extends WebViewClient {

    final MyPrivilegeActivity activity;

    PrivilegeWebViewClient(MyPrivilegeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.e("privilege", url);
        // Web links reuse the current WebView, and the error container is hidden first in case an
        // earlier failure left it showing.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            activity.findViewById(R.id.errorContainer).setVisibility(View.GONE);
            activity.webView.setVisibility(View.VISIBLE);
            activity.webView.loadUrl(url);
        } else if (url.indexOf("tel:") != -1) {
            Intent toCall = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            toCall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(toCall);
        } else {
            Uri uri = Uri.parse(url);
            String title = "";
            String urlLink;
            String openType = uri.getHost();
            urlLink = uri.getQueryParameter("url_link");
            // Opens a new privilege screen whose extras are copied from the query parameters; a
            // missing parameter becomes a null extra.
            if ("open_new_view".equals(openType)) {
                Intent intent = new Intent(activity, MyPrivilegeActivity.class);
                // flag starts empty and is replaced only for one specific title below.
                intent.putExtra("flag", "");
                intent.putExtra("share", uri.getQueryParameter("share"));
                intent.putExtra("share_title", uri.getQueryParameter("share_title"));
                intent.putExtra("title", uri.getQueryParameter("title"));
                if ("卓创播客".equals(uri.getQueryParameter("title"))) {
                    intent.putExtra("url", uri.getQueryParameter("link") + "&device_from=0");
                } else if ("媒体合作".equals(uri.getQueryParameter("title"))) {
                    intent.putExtra("flag", "aboutLink");
                    intent.putExtra("url", uri.getQueryParameter("link"));
                } else {
                    intent.putExtra("url", uri.getQueryParameter("link"));
                }
                //在线帮助
                intent.putExtra("help", uri.getQueryParameter("help"));
                intent.putExtra("new_window", uri.getQueryParameter("new_window"));
                intent.putExtra("share_link", uri.getQueryParameter("share_link"));
                intent.putExtra("help_link", uri.getQueryParameter("help_link"));
                activity.startActivity(intent);
                // The new screen slides in from the right while this one stays in place.
                activity.overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
            } else if ("share".equals(openType)) {
                // Hides the keyboard, initialises the share library with the app keys held in
                // InitApp, then shares the title, text and link with the launcher icon as the
                // image.
                activity.hideKeyboard();
                com.umeng.share.UmengShare.init(activity, InitApp.wechatAppId, InitApp.wechatAppSecret,
                        InitApp.secondaryAppId,
                        InitApp.secondaryAppSecret,
                        InitApp.qqAppId,
                        InitApp.thirdPartyKey);
                com.umeng.share.UmengShare.shareContent(uri.getQueryParameter("share_title"),
                        uri.getQueryParameter("share_content"),
                        uri.getQueryParameter("share_link"),
                        R.mipmap.ic_launcher);
            } else {
                // The video address arrives URL-encoded in the video parameter and is decoded as
                // UTF-8 before the full-screen player starts; on success the method returns
                // immediately.
                if ("play_video".equals(openType)) {
                    try {
                        activity.startActivity(new Intent(activity, FullScreenActivity.class)
                                .putExtra("url", URLDecoder.decode(Uri.parse(url).getQueryParameter("video"), "utf-8")));
                        return true;
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // if decoding fails, the link is opened in a new privilege page below
                } else {
                    // Each of these actions returns right after acting, so none of them reaches
                    // the new-screen code below.
                    if ("login".equals(openType)) {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        activity.startActivity(intent);
                        return true;
                    }
                    if ("go_back".equals(openType)) {
                        activity.finish();
                        return true;
                    }
                    if ("collect_price".equals(openType)) {
                        // collect_price only notifies subscribers of CollectChangedEvent and
                        // leaves this screen open.
                        de.greenrobot.event.EventBus.getDefault().post(new CollectChangedEvent());
                        return true;
                    }
                    if ("back_relogin".equals(openType)) {
                        // back_relogin posts AuthInvalidEvent before finishing, so subscribers are
                        // told while this screen closes.
                        de.greenrobot.event.EventBus.getDefault().post(new AuthInvalidEvent());
                        activity.finish();
                        return true;
                    }
                    // Any other host takes its screen title from the name parameter.
                    title = uri.getQueryParameter("name");
                }
                // Reached for unknown hosts and for a video link that failed to decode. The host
                // travels as flag and url_link as the page; the title stays empty in the video
                // case.
                Intent intent = new Intent(activity, MyPrivilegeActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("url", urlLink);
                intent.putExtra("flag", openType);
                activity.startActivity(intent);
            }
        }
        // Returning true stops the WebView from handling the link itself; in the http case the
        // page was already loaded explicitly above.
        return true;
    }

    /**
     * Does nothing and does not call the superclass.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
    }
}
