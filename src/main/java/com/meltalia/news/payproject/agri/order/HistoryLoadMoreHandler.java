/*
 * Load-more handler registered on the history list's container. It holds the owning
 * HistoryFragment, which onCreateView passes in.
 */
package com.meltalia.news.payproject.agri.order;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class HistoryLoadMoreHandler implements LoadMoreHandler {
	final HistoryFragment fragment;

	HistoryLoadMoreHandler(HistoryFragment historyFragment) {
		fragment = historyFragment;
	}

	@Override
	public void onLoadMore(LoadMoreContainer loadMoreContainer) {
	}
}
