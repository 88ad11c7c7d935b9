package com.ixrelor.nonferrous.shangquan;

/**
 * Dismisses the progress HUD once a publish request has failed at the network level.
 */
class PublishErrorDismissRunnable implements Runnable {

	final PublishErrorListener errorListener;

	PublishErrorDismissRunnable(PublishErrorListener errorListener) {
		this.errorListener = errorListener;
	}

	@Override
	public void run() {
		errorListener.dialog.dismiss();
	}

}
