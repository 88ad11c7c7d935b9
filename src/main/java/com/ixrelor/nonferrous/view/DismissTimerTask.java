package com.ixrelor.nonferrous.view;

/**
 * Sleeps off the calling thread, then posts message 0 with its dialog so the dismissal runs on
 * dismissHandler's thread.
 */
final class DismissTimerTask implements Runnable {
	/** The dialog shown when the timer starts. Once a later show replaces it, this timer does nothing. */
	private final LoadingDialog dialog = LoadingHelper.dialog;

	@Override
	public void run() {
		try {
			Thread.sleep(LoadingHelper.displayDuration);
			LoadingHelper.dismissHandler.obtainMessage(0, dialog).sendToTarget();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
