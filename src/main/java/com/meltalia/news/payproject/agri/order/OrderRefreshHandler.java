package com.meltalia.news.payproject.agri.order;

import android.view.View;

import in.srain.cube.views.ptr.c_2;
import in.srain.cube.views.ptr.d;
import in.srain.cube.views.ptr.g;

/**
 * Registered on refreshLayout in onCreateView. Its check uses fragment.listView, so that field
 * must be bound before any pull.
 */
class OrderRefreshHandler implements g {
    final OrderListFragment fragment;
    OrderRefreshHandler(OrderListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public boolean a(d frame, View content, View header) {
        return c_2.b(frame, fragment.listView, header);
    }

    @Override
    public void a(d frame) {
        fragment.loadMoreContainer.a(false, true);
        // A pull reloads the whole order list through loadOrders.
        fragment.loadOrders();
    }
}
