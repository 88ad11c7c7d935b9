package com.ixrelor.nonferrous.shangquan;

/**
 * Dismisses the progress HUD after a publish reply whose code is not "0".
 */
class PublishDismissRunnable implements Runnable {

	final PublishResponseListener responseListener;

	PublishDismissRunnable(PublishResponseListener responseListener) {
		this.responseListener = responseListener;
	}

	@Override
	public void run() {
		responseListener.listener.dismiss();
	}

}
