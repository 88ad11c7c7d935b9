/*
 * Dialog button handler whose click only dismisses the dialog and leaves ExchangeInfoActivity as
 * it is.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.content.DialogInterface;

class ExchangeInfoCancelClickListener implements DialogInterface.OnClickListener {
	final ExchangeInfoActivity activity;

    ExchangeInfoCancelClickListener(ExchangeInfoActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
