/*
 * Runnable posted by SlideDataCallback that scrolls the fragment's scroll view back to the top.
 */
package com.ixrelor.nonferrous.home;

class SlideScrollRunnable implements Runnable {
	final SlideDataCallback task;
	SlideScrollRunnable(SlideDataCallback task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.fragment.scrollView.scrollTo(0, 0);
	}
}
