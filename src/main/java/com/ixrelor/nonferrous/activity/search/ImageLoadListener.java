/*
 * Watches an image load started by DetailWebViewClient and keeps the activity's progress bar in
 * step with it. The bar stays visible only from the start until the first end event, whether that
 * is success, failure or cancellation.
 */
package com.ixrelor.nonferrous.activity.search;

import android.graphics.Bitmap;
import android.view.View;

import com.ixrelor.nonferrous.R;

/**
 * Toggles the bar found by R.id.progressBar on each call. onLoadingStarted shows it and the
 * other three hide it.
 */
class ImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener{
/**
 * Held only to reach its activity field. The progress bar is looked up by id on every callback
 * rather than cached.
 */
final DetailWebViewClient owner;
    ImageLoadListener(DetailWebViewClient owner){
        this.owner = owner;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        owner.activity.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view,
                                  com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        owner.activity.findViewById(R.id.progressBar).setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        owner.activity.findViewById(R.id.progressBar).setVisibility(View.GONE);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        owner.activity.findViewById(R.id.progressBar).setVisibility(View.GONE);
    }
}
