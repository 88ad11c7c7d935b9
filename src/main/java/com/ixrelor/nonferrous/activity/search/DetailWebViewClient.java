/*
 * Intercepts every link tapped in the detail WebView and routes it. News-extension links open
 * DetailTableActivity, image links load into a PhotoView behind a loading overlay, and anything
 * else goes to an external app. Returning true means the WebView itself never navigates.
 */
package com.ixrelor.nonferrous.activity.search;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixrelor.nonferrous.activity.news.DetailTableActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import uk.co.senab.photoview.PhotoView;

class DetailWebViewClient extends WebViewClient{
    final SearchDetailActivity activity;
    final PhotoView photoView;
    final View loadingView;
    DetailWebViewClient(SearchDetailActivity activity, PhotoView photoView, View loadingView){
        this.activity = activity;
        this.photoView = photoView;
        this.loadingView = loadingView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        int loc = url.indexOf("mtd://newsextend?id=");
        if (loc != -1) {
            loc += 20;
            String id = url.substring(loc);

            // A link that ends right after the prefix yields an empty id and is ignored.
            if (!"".equalsIgnoreCase(id)) {
                Intent intent = new Intent(activity,
                        DetailTableActivity.class);
                intent.putExtra("title", activity.title);
                intent.putExtra("id", id);
                activity.startActivity(intent);
            }
        } else {
            // Extensions are matched anywhere in the lowercased URL, so a.PNG?w=1 counts as an
            // image.
            String tmpUrl = url.toLowerCase();
            if (tmpUrl.indexOf(".jpg") != -1 || tmpUrl.indexOf(".jpeg") != -1 || tmpUrl.indexOf(".png") != -1 || tmpUrl.indexOf(".gif") != -1) {
                // The shared ImageLoader is initialized lazily with a default configuration,
                // because displayImage cannot run on an uninitialized instance.
                if (!ImageLoader.getInstance().isInited()) {
                    ImageLoaderConfiguration config;
                    config = new ImageLoaderConfiguration.Builder(activity.getApplicationContext()).build();
                    ImageLoader.getInstance().init(config);
                }
                // ImageLoadListener shows and hides the progress bar around this load.
                ImageLoader.getInstance().displayImage(url, photoView, activity.options, new ImageLoadListener(this));
                loadingView.setVisibility(View.VISIBLE);
            } else {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // no installed app handles this link
                }
            }
        }
        return true;
    }
}
