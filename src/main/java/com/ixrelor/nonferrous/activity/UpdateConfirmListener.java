/*
 * Positive button of the update dialog: dismisses it, then calls downloadApk on the originating
 * activity with the reply's address.
 */
package com.ixrelor.nonferrous.activity;

import android.content.DialogInterface;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
	final UpdateResponseListener updateListener;
	final String address;

	UpdateConfirmListener(UpdateResponseListener updateListener, String address) {
		this.updateListener = updateListener;
		this.address = address;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		updateListener.activity.downloadApk(updateListener.context, address);
	}
}
