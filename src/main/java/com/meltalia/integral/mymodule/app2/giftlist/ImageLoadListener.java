/*
 * Receives Universal Image Loader callbacks for banner images and ignores every one of them:
 * start, failure, completion and cancellation all return without touching the view or the
 * fragment.
 */
package com.meltalia.integral.mymodule.app2.giftlist;

import android.graphics.Bitmap;
import android.view.View;

class ImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final IntegralListFragment fragment;

    ImageLoadListener(IntegralListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
    }

    @Override
    public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
    }
}
