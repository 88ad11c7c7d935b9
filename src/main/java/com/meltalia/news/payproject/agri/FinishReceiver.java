package com.meltalia.news.payproject.agri;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears "com.meltalia.pay.finish", the WeChat pay success, and lets the pay screen open its result
 * through its handler (message 0).
 */
class FinishReceiver extends BroadcastReceiver {
	final CashPayActivity activity;

	FinishReceiver(CashPayActivity cashPayActivity) {
		activity = cashPayActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.meltalia.pay.finish".equals(intent.getAction())) {
			activity.handler.sendEmptyMessage(0);
		}
	}
}
