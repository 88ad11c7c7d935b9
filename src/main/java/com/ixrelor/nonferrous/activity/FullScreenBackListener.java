/*
 * Closes the full-screen player when the back image is tapped, with the same transition as the
 * back key.
 */
package com.ixrelor.nonferrous.activity;

import android.view.View;

import com.ixrelor.nonferrous.R;

class FullScreenBackListener implements View.OnClickListener {
	final FullScreenActivity activity;

	FullScreenBackListener(FullScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
	}
}
