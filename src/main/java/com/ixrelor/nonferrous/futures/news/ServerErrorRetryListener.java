/*
 * Retry handler for the error view shown on status 500 or 502; it reloads through the task's
 * owning fragment.
 */
package com.ixrelor.nonferrous.futures.news;

import android.view.View;

class ServerErrorRetryListener implements View.OnClickListener {
	final UrlCheckTask task;

	ServerErrorRetryListener(UrlCheckTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View view) {
		task.owner.loadPage();
	}
}
