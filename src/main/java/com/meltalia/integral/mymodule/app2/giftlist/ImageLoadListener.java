package com.meltalia.integral.mymodule.app2.giftlist;

import android.graphics.Bitmap;
import android.view.View;

/**
 * All four callbacks are empty, so image load events have no effect on the banner or the fragment.
 */
class ImageLoadListener implements com.f.a.b.f.a_2 {
    final IntegralListFragment fragment;

    ImageLoadListener(IntegralListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(String s, View view) {
    }

    @Override
    public void a(String s, View view, com.f.a.b.a.b_2 failReason) {
    }

    @Override
    public void a(String s, View view, Bitmap bitmap) {
    }

    @Override
    public void b(String s, View view) {
    }
}
