package com.ixrelor.nonferrous.activity.news;

import android.view.View;

import com.ixrelor.nonferrous.R;

class PushCloseClickListener implements View.OnClickListener {
	final DetailPushActivity activity;

	PushCloseClickListener(DetailPushActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.stay_screen,
				R.anim.out_to_right);
		// finish() only schedules closing, so this still runs afterwards, as on the back key.
		activity.backToHome();
	}
}
