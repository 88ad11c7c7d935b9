/*
 * Handler callback on CashPayActivity. Message 0 opens CashResultActivity with the order, the flag
 * and a fixed WeChat pay-type label, then sets RESULT_OK and closes the pay screen. Every message,
 * whatever its what value, is reported as handled.
 */
package com.meltalia.news.payproject.agri;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class PayResultHandler implements Handler.Callback {
	final CashPayActivity activity;

	PayResultHandler(CashPayActivity cashPayActivity) {
		activity = cashPayActivity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 0) {
			Intent intent = new Intent(activity, CashResultActivity.class);
			intent.putExtra("order", activity.order);
			intent.putExtra("payType", "微信");
			intent.putExtra("flag", activity.flag);
			
			activity.startActivity(intent);
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
		return true;
	}
}
