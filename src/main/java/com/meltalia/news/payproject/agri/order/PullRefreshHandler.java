/*
 * Connects the history fragment's pull-to-refresh frame to its data load. A pull is allowed only
 * when the list cannot scroll further up, and each refresh resets the load-more footer before
 * calling loadData.
 */
package com.meltalia.news.payproject.agri.order;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PullRefreshHandler implements PtrHandler {
	final HistoryFragment fragment;

	PullRefreshHandler(HistoryFragment historyFragment) {
		fragment = historyFragment;
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.listView, header);
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		// The arguments (false, true) mark the footer as not empty and as having more to load.
		// This clears the no-more state left by the last response.
		fragment.loadMoreContainer.loadMoreFinish(false, true);
		fragment.loadData();
	}
}
