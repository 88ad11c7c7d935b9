/*
 * Handles a tap on the title bar's back image on the login screen. It sets result 0, posts a
 * CloseEvent on the default EventBus, then finishes the activity with a slide-out-to-the-right
 * animation.
 */
package com.ixrelor.nonferrous.activity.login;

import android.view.View;

import de.greenrobot.event.EventBus;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.event.CloseEvent;

class CancelClickListener implements View.OnClickListener {

	final LoginActivity activity;
	
	CancelClickListener(LoginActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {

		activity.setResult(0);
		EventBus.getDefault().post(new CloseEvent());
		activity.finish();
		activity.overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
	}

}
