/*
 * Connects pull-to-refresh to the price fragment. A pull is allowed only when the fragment's list
 * can be pulled down from its top, and a refresh restarts paging at page 0 and reloads with the
 * current filter id.
 */
package com.ixrelor.nonferrous.news.list;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PriceNewsRefreshHandler implements PtrHandler {
    final PriceNewsListFragment fragment;

    PriceNewsRefreshHandler(PriceNewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame,
                fragment.listView,
                header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.pageIndex = 0;
        // Ends any load-more state before the reload, passing whether the list is empty and that
        // more data may follow, so paging can resume afterwards.
        fragment.loadMoreContainer.loadMoreFinish(
                fragment.items.isEmpty(), true);
        fragment.loadPage(fragment.currentFilter);
    }
}
