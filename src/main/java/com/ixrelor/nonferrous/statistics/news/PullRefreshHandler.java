package com.ixrelor.nonferrous.statistics.news;

import android.view.View;

import in.srain.cube.views.ptr.c_2;
import in.srain.cube.views.ptr.d;

class PullRefreshHandler extends c_2 {
    final NewsListFragment fragment;

    PullRefreshHandler(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(d frame) {
        fragment.loadMoreContainer.a(fragment.newsList.isEmpty(), true);
        // A null key clears newsList and loads from the first page.
        fragment.loadNews(fragment.sccid, null);
    }

    @Override
    public boolean a(d frame, View content, View header) {
        // The check uses the fragment's listView rather than the content view passed in.
        return c_2.b(frame, fragment.listView, header);
    }
}
