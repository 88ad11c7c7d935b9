/*
 * Dialog confirm handler that dismisses the dialog first, so it is already closed when
 * ExchangeInfoActivity.exchangeGift runs.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.content.DialogInterface;

/**
 * 确认兑换
 * 
 */
class ExchangeInfoConfirmClickListener implements DialogInterface.OnClickListener {
	final ExchangeInfoActivity activity;

    ExchangeInfoConfirmClickListener(ExchangeInfoActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.exchangeGift();
	}
}
