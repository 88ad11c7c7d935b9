/*
 * Runnable that scrolls the fragment's scroll view back to its top-left corner when run.
 */
package com.ixrelor.nonferrous.home;

class ScrollToTopRunnable implements Runnable {
	final HomeFragment fragment;

	ScrollToTopRunnable(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.scrollView.scrollTo(0, 0);
	}
}
