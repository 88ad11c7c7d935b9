/*
 * Volley error handler that toasts a readable message for the error, hides the progress bar and
 * closes DetailActivity with the slide-out transition, so a failed request leaves no half-loaded
 * page.
 */
package com.ixrelor.nonferrous.activity.news;

import android.view.View;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.util.ErrorMessageUtil;
import com.ixrelor.nonferrous.util.ToastUtil2;

class ShareErrorListener implements com.android.volley.Response.ErrorListener {
	final DetailActivity activity;

	ShareErrorListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		ToastUtil2.showToast(ErrorMessageUtil.getErrorMessage(error,
				activity), activity);
		activity.progressBar.setVisibility(View.GONE);
		activity.finish();
		activity.overridePendingTransition(R.anim.stay_screen,
				R.anim.out_to_right);
	}
}
