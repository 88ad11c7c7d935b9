/*
 * Connects the pull-to-refresh frame to the fragment: it decides when a pull may start and
 * triggers a full reload.
 */
package com.meltalia.news.payproject.agri.order;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class OrderRefreshHandler implements PtrHandler {
    final OrderListFragment fragment;
    OrderRefreshHandler(OrderListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Tests the fragment's listView rather than the content argument, so a pull starts only
        // when the list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.listView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Resets the load-more footer with hasMore true before the reload replaces the list.
        fragment.loadMoreContainer.loadMoreFinish(false, true);
        fragment.loadOrders();
    }
}
