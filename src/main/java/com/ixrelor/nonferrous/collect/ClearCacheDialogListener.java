/*
 * Dialog button handler for the re-login prompt raised by CollectResponseListener; a click clears
 * the user cache through the hosting MainActivity, the same call LoginDialogListener makes after
 * opening login.
 */
package com.ixrelor.nonferrous.collect;

import android.content.DialogInterface;

import com.ixrelor.nonferrous.MainActivity;

class ClearCacheDialogListener implements DialogInterface.OnClickListener {
	final CollectResponseListener responseListener;

	ClearCacheDialogListener(CollectResponseListener responseListener) {
		this.responseListener = responseListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		((MainActivity) responseListener.fragment.getActivity())
				.clearUserCache(responseListener.fragment.getActivity());
	}
}
