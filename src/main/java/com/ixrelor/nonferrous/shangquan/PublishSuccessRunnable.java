package com.ixrelor.nonferrous.shangquan;

import android.app.Activity;

/**
 * Finishes a successful publish by dismissing the HUD, setting RESULT_OK and closing the activity,
 * in that order.
 */
class PublishSuccessRunnable implements Runnable {

	final PublishResponseListener responseListener;

	PublishSuccessRunnable(PublishResponseListener responseListener) {
		this.responseListener = responseListener;
	}

	@Override
	public void run() {
		responseListener.listener.dismiss();
		responseListener.activity.setResult(Activity.RESULT_OK);
		responseListener.activity.finish();
	}

}
