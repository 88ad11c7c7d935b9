/*
 * Pull-to-refresh callbacks. A refresh reloads the first page, and a pull is allowed only when the
 * news list is scrolled to its top.
 */
package com.ixrelor.nonferrous.statistics.news;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class PullRefreshHandler extends PtrDefaultHandler {
    final NewsListFragment fragment;

    PullRefreshHandler(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Reopens load-more before reloading, because an earlier short page may have ended it.
        fragment.loadMoreContainer.loadMoreFinish(fragment.newsList.isEmpty(), true);
        fragment.loadNews(fragment.sccid, null);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.listView, header);
    }
}
