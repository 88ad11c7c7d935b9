package com.meltalia.integral.mymodule.app2.adapter;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Every callback is empty; it only fills the loader's listener argument for left images.
 */
class LeftImageLoadingListener implements com.f.a.b.f.a_2 {
    final GoodsGridAdapter adapter;

    LeftImageLoadingListener(GoodsGridAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void a(String s, View view) {

    }

    @Override
    public void a(String s, View view, Bitmap bitmap) {

    }

    @Override
    public void a(String s, View view, com.f.a.b.a.b_2 reason) {

    }

    @Override
    public void b(String s, View view) {

    }
}
