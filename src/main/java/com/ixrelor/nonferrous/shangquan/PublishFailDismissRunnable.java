package com.ixrelor.nonferrous.shangquan;

/**
 * Dismisses the progress HUD after the publish reply could not be parsed.
 */
class PublishFailDismissRunnable implements Runnable {

	final PublishResponseListener responseListener;

	PublishFailDismissRunnable(PublishResponseListener responseListener) {
		this.responseListener = responseListener;
	}

	@Override
	public void run() {
		responseListener.listener.dismiss();
	}

}
