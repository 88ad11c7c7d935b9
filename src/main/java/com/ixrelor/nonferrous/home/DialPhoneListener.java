/*
 * Dialog button handler that opens the dialer with the stored contact number and then closes the
 * dialog.
 */
package com.ixrelor.nonferrous.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ixrelor.nonferrous.util.PrefsUtils;

class DialPhoneListener implements DialogInterface.OnClickListener {
	final HomeFragment fragment;
	DialPhoneListener(HomeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Falls back to a built-in number when no contact number is stored.
		String telNum = PrefsUtils.getString2(fragment.getActivity(), "USER_PRIVATE_DATA",
				"PREF_CONTACT_TEL_KEY", "4000000000");

		// ACTION_DIAL only fills in the number; the user still has to place the call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telNum));
		fragment.startActivity(intent);
		dialog.dismiss();
	}
}
