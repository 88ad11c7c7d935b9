/*
 * Receives the list container's load-more requests and ignores them; every load is a full reload
 * through loadOrders.
 */
package com.meltalia.news.payproject.agri.order;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class OrderLoadMoreHandler implements LoadMoreHandler {
    final OrderListFragment fragment;
    OrderLoadMoreHandler(OrderListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onLoadMore(LoadMoreContainer container) {}
}
