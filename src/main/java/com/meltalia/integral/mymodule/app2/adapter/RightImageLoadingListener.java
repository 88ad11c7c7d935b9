/*
 * Loading listener passed with each right image in GoodsGridAdapter. All four callbacks have empty
 * bodies, so the start, success, failure and cancellation of a load trigger nothing here.
 */
package com.meltalia.integral.mymodule.app2.adapter;

import android.graphics.Bitmap;
import android.view.View;

class RightImageLoadingListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final GoodsGridAdapter adapter;

    RightImageLoadingListener(GoodsGridAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {

    }

    @Override
    public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason reason) {

    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
