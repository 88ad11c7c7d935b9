package com.ixrelor.nonferrous.view;

/**
 * Sleeps off the calling thread, then posts message 0 so the dismissal runs on dismissHandler's
 * thread.
 */
final class DismissTimerTask implements Runnable {
	@Override
	public void run() {
		try {
			Thread.sleep(LoadingHelper.displayDuration);
			LoadingHelper.dismissHandler.sendEmptyMessage(0);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
