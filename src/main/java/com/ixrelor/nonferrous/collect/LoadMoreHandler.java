/*
 * Requests the next page when the footer asks for more, using the last loaded item's collect time
 * as the cursor.
 */
package com.ixrelor.nonferrous.collect;

import in.srain.cube.views.loadmore.LoadMoreContainer;

class LoadMoreHandler implements in.srain.cube.views.loadmore.LoadMoreHandler {
	final CollectFragment fragment;

	LoadMoreHandler(CollectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore(LoadMoreContainer container) {
		// With no items there is no cursor, so nothing is requested; a time of 1700 is sent as
		// "1700".
		if (fragment.items.size() != 0) {
			fragment.loadData(fragment.items.get(fragment.items.size() - 1)
					.getCollectTime()
					+ "", true);

		}
	}

}
