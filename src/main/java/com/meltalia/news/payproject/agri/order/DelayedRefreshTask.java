/*
 * Posted by HistoryFragment to start its pull-to-refresh container's automatic refresh, which in
 * turn loads data.
 */
package com.meltalia.news.payproject.agri.order;

class DelayedRefreshTask implements Runnable {
	final HistoryFragment fragment;

	DelayedRefreshTask(HistoryFragment historyFragment) {
		fragment = historyFragment;
	}

	@Override
	public void run() {
		fragment.refreshContainer.autoRefresh(false);
	}
}
