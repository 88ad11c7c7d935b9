/*
 * Reloads the fragment's orders when the list is pulled down. It uses the fragment's current
 * pre-pay flag, so the same kind of list is fetched again.
 */
package com.meltalia.news.payproject.agri;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class OrderRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final OrderListFragment fragment;

	OrderRefreshListener(OrderListFragment orderListFragment) {
		fragment = orderListFragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadOrders(fragment.prepayList);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}
}
