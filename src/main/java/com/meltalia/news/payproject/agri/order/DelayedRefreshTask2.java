/*
 * Runnable that triggers the refresh layout's auto refresh, which begins the fragment's first
 * order load through OrderRefreshHandler.
 */
package com.meltalia.news.payproject.agri.order;

class DelayedRefreshTask2 implements Runnable {
    final OrderListFragment fragment;
    DelayedRefreshTask2(OrderListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        fragment.refreshLayout.autoRefresh(false);
    }
}
