package com.ixrelor.nonferrous.activity.search;

import android.graphics.Bitmap;
import android.view.View;

import com.ixrelor.nonferrous.R;

/**
 * Toggles the bar found by R.id.progressBar on each call. onLoadingStarted shows it and the
 * other three hide it.
 */
class ImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener{
final DetailWebViewClient owner;
    ImageLoadListener(DetailWebViewClient owner){
        this.owner = owner;
    }

    @Override
    public void onLoadingStarted(String arg0, View arg1) {
        owner.activity.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String arg0, View arg1,
                                  com.nostra13.universalimageloader.core.assist.FailReason arg2) {
        owner.activity.findViewById(R.id.progressBar).setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
        owner.activity.findViewById(R.id.progressBar).setVisibility(View.GONE);
    }

    @Override
    public void onLoadingCancelled(String arg0, View arg1) {
        owner.activity.findViewById(R.id.progressBar).setVisibility(View.GONE);
    }
}
