/*
 * Dialog button handler that opens the phone dialer with the contact number stored in
 * USER_PRIVATE_DATA, using a fixed fallback when none is stored, then closes the owner's screen.
 */
package com.ixrelor.nonferrous.activity.news;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.util.PrefsUtils;

class CallContactClickListener implements DialogInterface.OnClickListener {
	final DetailInfoResponse owner;

	CallContactClickListener(DetailInfoResponse activity) {
		this.owner = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// ACTION_DIAL only fills in the dialer, so no call is placed until the user confirms.
		Intent intent = new Intent(
				Intent.ACTION_DIAL,
				Uri.parse("tel:"
						+ PrefsUtils.getString2(owner.activity,
								"USER_PRIVATE_DATA", "PREF_CONTACT_TEL_KEY",
								"4000000000")));
		owner.activity.startActivity(intent);
		dialog.dismiss();
		owner.activity.finish();
		// The out-to-right transition must follow finish() directly for Android to apply it to the
		// closing screen.
		owner.activity.overridePendingTransition(R.anim.stay_screen,
				R.anim.out_to_right);
	}
}
