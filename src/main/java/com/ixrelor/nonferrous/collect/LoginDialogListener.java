/*
 * Button handler for the re-login dialog raised on codes 1011 and 1012: it opens LoginActivity
 * with the slide-in animation, then clears the user cache through MainActivity.
 */
package com.ixrelor.nonferrous.collect;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixrelor.nonferrous.MainActivity;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.login.LoginActivity;

class LoginDialogListener implements DialogInterface.OnClickListener {
	final CollectResponseListener responseListener;

	LoginDialogListener(CollectResponseListener responseListener) {
		this.responseListener = responseListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Both casts assume the fragment lives in a MainActivity; the cache is cleared after the
		// login screen is started.
		responseListener.fragment.startActivity(new Intent(
				responseListener.fragment.getActivity(), LoginActivity.class));
		((MainActivity) responseListener.fragment.getActivity())
				.overridePendingTransition(R.anim.in_from_right,
						R.anim.stay_screen);
		((MainActivity) responseListener.fragment.getActivity())
				.clearUserCache(responseListener.fragment.getActivity());
	}
}
