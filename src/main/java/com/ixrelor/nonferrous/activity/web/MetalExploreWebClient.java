/*
 * Decides how each link in the explore WebView is handled, and always returns true, so the WebView
 * never navigates by itself. Web links open outside the app on aboutLink screens, in a browser
 * when new_window is 1, and in place otherwise. tel links open the dialer, and data:image links
 * are saved as picture files. Other schemes are dispatched on their host to new screens, sharing,
 * video, login, closing or EventBus events. onPageFinished retitles homeprice screens.
 */
package com.ixrelor.nonferrous.activity.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.FullScreenActivity;
import com.ixrelor.nonferrous.activity.login.LoginActivity;
import com.ixrelor.nonferrous.event.AuthInvalidEvent;
import com.ixrelor.nonferrous.event.CollectChangedEvent;
import com.ixrelor.nonferrous.util.Base64FileWriter;
import com.ixrelor.nonferrous.util.ToastUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 行情专区的WebViewClient
 */

class MetalExploreWebClient extends WebViewClient {
    private final MetalExploreActivity activity;

    MetalExploreWebClient(MetalExploreActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // aboutLink screens, which are set up by the 媒体合作 branch below, hand every web link to an
        // outside app through ACTION_VIEW instead of loading it.
        if ((url.startsWith("http://") || url.startsWith("https://")) && "aboutLink".equals(activity.flag)) {
            //使其他应用打开该链接
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            // The URL is recorded on the activity before either path, so it becomes the activity's
            // current url.
            activity.url = url;
            // When new_window is 1, the stock browser component is tried first. If that package is
            // missing, clearing the component lets Android pick any app that can view the URL.
            if ("1".equals(activity.newWindow)) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    intent.setComponent(null);
                    activity.startActivity(intent);
                }
            } else {
                // The error layout is hidden and the WebView shown before loading, so an error
                // layout left from an earlier load does not cover the new page.
                activity.findViewById(R.id.errorContainer).setVisibility(View.GONE);
                activity.webView.setVisibility(View.VISIBLE);
                activity.webView.loadUrl(url);
            }
        } else if (url.indexOf("tel:") != -1) {
            // tel links open the dialer with the number filled in. Because web links are tested
            // first, an http URL that contains tel: loads as a page instead.
            Intent in = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(in);
        } else if (url.startsWith("data:image")) {
            //Base64下载图片
            try {
                // The extension follows the MIME prefix: data:image/jpg gives .jpeg, and any other
                // image type, such as webp, falls back to .png.
                String picType = ".png";//默认是png格式
                if (url.startsWith("data:image/png")) {
                    picType = ".png";
                } else if (url.startsWith("data:image/jpeg")
                        || url.startsWith("data:image/jpg")) {
                    picType = ".jpeg";
                } else if (url.startsWith("data:image/gif")) {
                    picType = ".gif";
                }

                Toast.makeText(activity, "正在保存图片", Toast.LENGTH_SHORT).show();
                // The Base64 payload is everything after the first comma, which drops the
                // data:image header.
                String imgBase64_url = url.substring(url.indexOf(",") + 1);
                String filePath = Environment.getExternalStorageDirectory() + "/Pictures/samplecorp/";
                // Files are named IMG_ plus the current time down to milliseconds plus the
                // extension, and are stored under Pictures on external storage.
                String fileName = new SimpleDateFormat("'IMG'_yyyy_MM_dd_HH_mm_ss_SSS")
                        .format(new Date()) + picType;
                boolean result = Base64FileWriter.writeBase64ToFile(imgBase64_url,
                        filePath, fileName);
                if (result) {
                    //保存图片成功，通知媒体库更新该图片
                    Uri uri = Uri.fromFile(new File(filePath, fileName));
                    Intent intentBd = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                    activity.sendBroadcast(intentBd);

                    ToastUtil.showToast("图片已下载到手机", activity, R.drawable.ic_right);
                } else {
                    Toast.makeText(activity, "图片保存失败，请重试", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Any exception while saving shows the same failure toast as a false result.
                Toast.makeText(activity, "图片保存失败，请重试", Toast.LENGTH_SHORT).show();
            }
        } else {
            Uri uri = Uri.parse(url);
            String title = "";
            // For custom-scheme links, the host picks the action, and url_link, when present, is
            // the page a new explore screen will open.
            String urlLink = uri.getQueryParameter("url_link");
            String name = uri.getHost();
            if ("pricedetail".equals(name)) {
                // pricedetail reuses the product name shown on this screen as the new screen's
                // title.
                title = activity.priceNameView.getText().toString().trim();
            } else if ("weekaveprices".equals(name)) {//周均价
                title = "周均价";
            } else if ("monthaveprices".equals(name)) {//月均价
                title = "月均价";
            } else if ("open_new_view".equals(name)) {
                // open_new_view copies its query parameters into extras for a new explore screen
                // whose flag starts empty.
                Intent intent = new Intent(activity, MetalExploreActivity.class);
                intent.putExtra("flag", "");
                intent.putExtra("share", uri.getQueryParameter("share"));
                intent.putExtra("share_title", uri.getQueryParameter("share_title"));
                intent.putExtra("title", uri.getQueryParameter("title"));

                if ("远航播客".equals(uri.getQueryParameter("title"))) {
                    // For 远航播客, &device_from=0 is appended to the link as plain text, so a link
                    // ending ?id=3 becomes ?id=3&device_from=0.
                    intent.putExtra("url", uri.getQueryParameter("link") + "&device_from=0");
                } else if ("媒体合作".equals(uri.getQueryParameter("title"))) {
                    // For 媒体合作, the new screen gets the flag aboutLink, so its web links open
                    // outside the app through the first branch.
                    intent.putExtra("flag", "aboutLink");
                    intent.putExtra("url", uri.getQueryParameter("link"));
                } else intent.putExtra("url", uri.getQueryParameter("link"));

                intent.putExtra("help", uri.getQueryParameter("help"));
                intent.putExtra("new_window", uri.getQueryParameter("new_window"));
                intent.putExtra("share_link", uri.getQueryParameter("share_link"));
                intent.putExtra("help_link", uri.getQueryParameter("help_link"));
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);

                return true;
            } else if ("share".equals(name)) {
                // UmengShare is initialised with the keys from InitApp on every share link. It
                // then shares share_title as both title and text, along with share_link and the
                // launcher icon.
                com.umeng.share.UmengShare.init(activity, InitApp.wxAppId, InitApp.wxAppSecret, InitApp.qqAppId,
                        InitApp.qqAppKey, InitApp.sinaAppKey, InitApp.sinaAppSecret);
                com.umeng.share.UmengShare.share(uri.getQueryParameter("share_title"), uri.getQueryParameter("share_title"),
                        uri.getQueryParameter("share_link"), R.mipmap.ic_launcher);
                return true;
            } else if ("play_video".equals(name)) {
                try {
                    // The video parameter is URL-decoded before it reaches FullScreenActivity. If
                    // decoding throws, control falls through to the generic launch below with an
                    // empty title.
                    activity.startActivity(new Intent(activity, FullScreenActivity.class)
                            .putExtra("url", URLDecoder.decode(
                                    Uri.parse(url).getQueryParameter("video"), "utf-8")));
                    return true;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else if ("login".equals(name)) {
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
                return true;
            } else if ("go_back".equals(name)) {
                activity.finish();
                return true;
            } else if ("collect_price".equals(name)) {
                //收藏了产品或删除了收藏的产品
                de.greenrobot.event.EventBus.getDefault().post(new CollectChangedEvent());
                return true;
            } else if ("back_relogin".equals(uri.getHost())) {
                //发送重新登录通知，关闭当前页面
                de.greenrobot.event.EventBus.getDefault().post(new AuthInvalidEvent());
                // back_relogin posts AuthInvalidEvent to EventBus subscribers and then closes this
                // screen.
                activity.finish();
                return true;
            } else {
                // Any other host takes its title from the name parameter.
                title = uri.getQueryParameter("name");
            }

            //其他展示H5全路径都统一进这里
            Intent intent = new Intent(activity, MetalExploreActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("url", urlLink);
            intent.putExtra("flag", name);

            activity.startActivity(intent);
        }

        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Only homeprice screens retitle themselves, using the product_name parameter of the page
        // that finished loading.
        if (activity.flag.equals("homeprice")) {
            Uri uri = Uri.parse(url);
            String trim = uri.getQueryParameter("product_name");
            activity.priceNameView.setText(trim);
        }
    }
}
