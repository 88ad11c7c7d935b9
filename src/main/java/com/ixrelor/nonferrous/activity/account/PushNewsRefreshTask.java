/*
 * Runnable that, when run, starts a refresh on the activity's refresh layout by calling
 * autoRefresh(false).
 */
package com.ixrelor.nonferrous.activity.account;

class PushNewsRefreshTask implements Runnable {
	final PushNewsListActivity activity;

	PushNewsRefreshTask(PushNewsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.refreshLayout.autoRefresh(false);
	}
}
