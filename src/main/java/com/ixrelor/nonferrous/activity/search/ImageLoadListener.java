package com.ixrelor.nonferrous.activity.search;

import android.graphics.Bitmap;
import android.view.View;

import com.ixrelor.nonferrous.R;

/**
 * Toggles the bar found by R.id.progressBar on each call. The a(String, View) overload shows it
 * and the other three hide it.
 */
class ImageLoadListener implements com.f.a.b.f.a_2{
final DetailWebViewClient owner;
    ImageLoadListener(DetailWebViewClient owner){
        this.owner = owner;
    }

    @Override
    public void a(String arg0, View arg1) {
        owner.activity.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
    }

    @Override
    public void a(String arg0, View arg1,
                                  com.f.a.b.a.b_2 arg2) {
        owner.activity.findViewById(R.id.progressBar).setVisibility(View.GONE);
    }

    @Override
    public void a(String arg0, View arg1, Bitmap arg2) {
        owner.activity.findViewById(R.id.progressBar).setVisibility(View.GONE);
    }

    @Override
    public void b(String arg0, View arg1) {
        owner.activity.findViewById(R.id.progressBar).setVisibility(View.GONE);
    }
}
