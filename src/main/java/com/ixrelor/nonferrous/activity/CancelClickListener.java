/*
 * Handles the update dialog's negative button by only dismissing the dialog, so nothing is
 * downloaded.
 */
package com.ixrelor.nonferrous.activity;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final UpdateResponseListener updateListener;

	CancelClickListener(UpdateResponseListener updateListener) {
		this.updateListener = updateListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
