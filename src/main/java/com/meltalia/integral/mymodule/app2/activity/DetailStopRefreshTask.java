/*
 * Task that starts the detail screen's refresh layout through autoRefresh, passing false.
 */
package com.meltalia.integral.mymodule.app2.activity;

class DetailStopRefreshTask implements Runnable {
	final IntegralDetailActivity activity;


	DetailStopRefreshTask(IntegralDetailActivity off) {
		this.activity = off;
	}

	@Override
	public void run() {
		activity.refreshLayout.autoRefresh(false);
	}
}
