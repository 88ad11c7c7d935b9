/*
 * Dialog button handler whose click only dismisses the dialog and leaves ExchangeObjectActivity
 * unchanged.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.content.DialogInterface;

class ExchangeObjectCancelClickListener implements DialogInterface.OnClickListener {
	final ExchangeObjectActivity activity;

    ExchangeObjectCancelClickListener(ExchangeObjectActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
