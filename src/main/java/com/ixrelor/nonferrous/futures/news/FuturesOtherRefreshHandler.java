package com.ixrelor.nonferrous.futures.news;

import android.view.View;

import in.srain.cube.views.ptr.c_2;
import in.srain.cube.views.ptr.d;
import in.srain.cube.views.ptr.g;

class FuturesOtherRefreshHandler implements g {

    final FuturesOtherFragment fragment;

    FuturesOtherRefreshHandler(FuturesOtherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean a(d frame, View content,
                                     View header) {
        return c_2.b(frame, fragment.listView, header);
    }

    @Override
    public void a(d frame) {
        fragment.loadNews(null);
        fragment.loadMoreContainer.a(false, true);
    }
}
