/*
 * Dialog button listener whose click only dismisses its dialog; PayRequestHandler uses it for the
 * negative button.
 */
package com.meltalia.news.payproject.agri;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final PayRequestHandler h;

	DismissDialogListener(PayRequestHandler handler) {
		this.h = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}
