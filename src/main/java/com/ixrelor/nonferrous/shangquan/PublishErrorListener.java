package com.ixrelor.nonferrous.shangquan;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/**
 * Reports a failed publish request on the progress HUD and closes the HUD half a second later.
 */
class PublishErrorListener implements ErrorListener {

	final ShangxunPublishActivity activity;
	final com.lanvitra.ProgressHud dialog;

	PublishErrorListener(ShangxunPublishActivity activity,
			com.lanvitra.ProgressHud loadingDialog) {
		this.activity = activity;
		this.dialog = loadingDialog;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		dialog.setMessage("发布失败！");
		// The 500 ms delay keeps the failure text visible before dismissal. The activity stays
		// open so the user can retry.
		activity.handler.postDelayed(new PublishErrorDismissRunnable(this), 500);
	}

}
