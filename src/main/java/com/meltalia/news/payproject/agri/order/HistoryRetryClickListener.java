/*
 * On click, hides the history fragment's error container and calls loadData, which shows the
 * container again if the device is still offline.
 */
package com.meltalia.news.payproject.agri.order;

import android.view.View;

class HistoryRetryClickListener implements View.OnClickListener {
	final HistoryFragment fragment;

	HistoryRetryClickListener(HistoryFragment historyFragment) {
		fragment = historyFragment;
	}

	@Override
	public void onClick(View view) {
		fragment.errorContainer.setVisibility(View.GONE);
		fragment.loadData();
	}
}
