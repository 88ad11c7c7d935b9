/*
 * Delayed task from ShareResponseListener that asks the activity to animate the score notice away.
 */
package com.ixrelor.nonferrous.activity.news;

import android.view.View;

class ScoreNotificationHider implements Runnable {
	final ShareResponseListener parent;
	final View view;

	ScoreNotificationHider(ShareResponseListener parent, View toAnimate) {
		this.parent = parent;
		view = toAnimate;
	}

	@Override
	public void run() {
		parent.activity.animateHint(view);
	}
}
