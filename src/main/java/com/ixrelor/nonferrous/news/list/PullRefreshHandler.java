/*
 * Connects pull-to-refresh to NewsListFragment: a pull is allowed only when the list is scrolled
 * to its top, and starting a refresh reloads the first page.
 */
package com.ixrelor.nonferrous.news.list;

import android.view.View;

class PullRefreshHandler implements in.srain.cube.views.ptr.PtrHandler {
    final NewsListFragment fragment;

    PullRefreshHandler(NewsListFragment newsListFragment) {
        fragment = newsListFragment;
    }

    @Override
    public boolean checkCanDoRefresh(in.srain.cube.views.ptr.PtrFrameLayout frame, View content, View header) {
        return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.listView, header);
    }

    @Override
    public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
        // Reports that more content is available, so load-more works again after the reload even
        // if an earlier short page had stopped it.
        fragment.loadMoreContainer.loadMoreFinish(fragment.items.isEmpty(), true);
        fragment.loadPage(null);
    }
}
