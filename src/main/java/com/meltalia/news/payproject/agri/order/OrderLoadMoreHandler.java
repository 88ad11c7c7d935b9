package com.meltalia.news.payproject.agri.order;

import in.srain.cube.views.loadmore.a_2;
import in.srain.cube.views.loadmore.g;

/**
 * Registered on loadMoreContainer. Its callback is empty, so reaching the end of the list fetches
 * nothing.
 */
class OrderLoadMoreHandler implements g {
    final OrderListFragment fragment;
    OrderLoadMoreHandler(OrderListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void a(a_2 container) {}
}
