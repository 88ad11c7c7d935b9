/*
 * Connects the pull-to-refresh layout to the fragment. A pull is allowed only when the list can
 * scroll no further up, and starting one reloads the first page.
 */
package com.ixrelor.nonferrous.futures.news;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class FuturesOtherRefreshHandler implements PtrHandler {

    final FuturesOtherFragment fragment;

    FuturesOtherRefreshHandler(FuturesOtherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                     View header) {
        // Checks fragment.listView instead of the content view the layout passes in.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.listView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.loadNews(null);
        fragment.loadMoreContainer.loadMoreFinish(false, true);
    }
}
