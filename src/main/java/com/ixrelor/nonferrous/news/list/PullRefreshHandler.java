package com.ixrelor.nonferrous.news.list;

import android.view.View;

class PullRefreshHandler implements in.srain.cube.views.ptr.g {
    final NewsListFragment fragment;

    PullRefreshHandler(NewsListFragment newsListFragment) {
        fragment = newsListFragment;
    }

    @Override
    public boolean a(in.srain.cube.views.ptr.d frame, View content, View header) {
        return in.srain.cube.views.ptr.c_2.b(frame, fragment.listView, header);
    }

    @Override
    public void a(in.srain.cube.views.ptr.d frame) {
        fragment.loadMoreContainer.a(fragment.items.isEmpty(), true);
        // A pull always reloads from the first page, using a null key.
        fragment.loadPage(null);
    }
}
