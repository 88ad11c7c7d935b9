package com.ixrelor.nonferrous.shangquan;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class PublishErrorListener implements ErrorListener {

	final ShangxunPublishActivity activity;
	final com.l.a.b_2 dialog;

	PublishErrorListener(ShangxunPublishActivity activity,
			com.l.a.b_2 loadingDialog) {
		this.activity = activity;
		this.dialog = loadingDialog;
	}

	/**
	 * A Volley error gets the same failure text and 500 ms delay as a non-zero code.
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
		dialog.a("发布失败！");
		activity.handler.postDelayed(new PublishErrorDismissRunnable(this), 500);
	}

}
