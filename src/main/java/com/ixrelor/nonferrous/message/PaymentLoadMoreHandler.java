/*
 * Acts as the load-more handler for a MessageListFragment2 list and keeps a reference to that
 * fragment.
 */
package com.ixrelor.nonferrous.message;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class PaymentLoadMoreHandler implements LoadMoreHandler {
	final MessageListFragment2 fragment;
	PaymentLoadMoreHandler(MessageListFragment2 fragment){
		this.fragment = fragment;
	}
	@Override
	public void onLoadMore(final LoadMoreContainer loadMoreContainer) {
		// no further pages are loaded
	}
}
