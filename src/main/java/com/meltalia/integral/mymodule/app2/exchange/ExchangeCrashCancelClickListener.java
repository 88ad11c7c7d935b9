/*
 * Dialog button handler whose click only closes the dialog it belongs to, leaving the exchange
 * screen open and unchanged.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.content.DialogInterface;

class ExchangeCrashCancelClickListener implements DialogInterface.OnClickListener {
	final ExchangeCrashActivity activity;

    ExchangeCrashCancelClickListener(ExchangeCrashActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
