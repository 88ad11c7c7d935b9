/*
 * Dialog button listener that closes the dialog, then opens the phone dialer from the handler's
 * activity with the given number filled in. ACTION_DIAL only shows the number and places no call.
 */
package com.meltalia.news.payproject.agri;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class DialPhoneListener implements DialogInterface.OnClickListener {
	final PayRequestHandler handler;
	final String phone;

	DialPhoneListener(PayRequestHandler payRequestHandler, String contactTel) {
		handler = payRequestHandler;
		phone = contactTel;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phone));
		handler.activity.startActivity(intent);
	}
}
