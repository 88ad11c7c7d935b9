/*
 * Retry handler for the error view shown on a 404 status; it reaches the fragment through the
 * task's owner and reloads the page.
 */
package com.ixrelor.nonferrous.futures.news;

import android.view.View;

    class NotFoundRetryListener implements View.OnClickListener {
    	final UrlCheckTask task;
    	NotFoundRetryListener(UrlCheckTask task) {
			this.task = task;
		}
		@Override
		public void onClick(View view) {
			task.owner.loadPage();
		}
	}
