/*
 * Dialog button that opens the phone dialer on the stored contact number, then closes the owning
 * activity with a slide-out animation.
 */
package com.ixrelor.nonferrous.activity.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.util.PrefsUtils;

/**
 * 拨打400电话事件
 */

class DialPhoneListener implements DialogInterface.OnClickListener {
	final PushNewsResponseListener parent;

	DialPhoneListener(PushNewsResponseListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// ACTION_DIAL only fills in the number in the dialer and the user still places the call;
		// the number comes from preferences, with the built-in default used when none is stored.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" +
				PrefsUtils.getString2(
						parent.activity,
						"USER_PRIVATE_DATA",
						"PREF_CONTACT_TEL_KEY", "4000000000")));
		this.parent.activity.startActivity(intent);
		dialog.dismiss();
		this.parent.activity.finish();
		this.parent.activity.overridePendingTransition(R.anim.stay_screen,
				R.anim.out_to_right);
	}
}
