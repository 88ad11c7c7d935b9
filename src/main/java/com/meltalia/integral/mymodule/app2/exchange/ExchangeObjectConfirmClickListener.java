/*
 * Dialog confirm handler that dismisses the dialog first and then calls
 * ExchangeObjectActivity.requestConfig, so the dialog is gone before that call runs.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.content.DialogInterface;

class ExchangeObjectConfirmClickListener implements DialogInterface.OnClickListener {
	final ExchangeObjectActivity activity;

	ExchangeObjectConfirmClickListener(ExchangeObjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.requestConfig();
	}
}
