/*
 * Dialog button handler whose only effect is to dismiss the dialog it is attached to;
 * ExchangeObjectActivity is not called.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.content.DialogInterface;

class ExchangeObjectDismissClickListener implements DialogInterface.OnClickListener {
	final ExchangeObjectActivity activity;

    ExchangeObjectDismissClickListener(ExchangeObjectActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
