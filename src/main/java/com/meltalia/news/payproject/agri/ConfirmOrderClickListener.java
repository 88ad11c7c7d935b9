/*
 * Click listener that moves an order from confirmation to payment. With a network it opens
 * CashPayActivity with the activity's flag, order and items; without one it shows a toast and
 * stays on the screen.
 */
package com.meltalia.news.payproject.agri;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.meltalia.integral.mymodule.app2.util.NetworkUtils;

class ConfirmOrderClickListener implements View.OnClickListener {
	final OrderConfirmActivity act;

	ConfirmOrderClickListener(OrderConfirmActivity orderConfirmActivity) {
		act = orderConfirmActivity;
	}

	@Override
	public void onClick(View v) {
		if (!NetworkUtils.isNetworkAvailable((Context) act)) {
			Toast.makeText(act, "网络不给力，请稍后重试", Toast.LENGTH_LONG).show();
			return;
		}
		Intent intent = new Intent(act, CashPayActivity.class);
		intent.putExtra("flag", act.flag);
		intent.putExtra("order", act.order);
		intent.putExtra("items", act.items);
		
		// Started for a result with request code 1, so the setResult(RESULT_OK) that
		// PayResultHandler calls on CashPayActivity comes back to this screen under that code.
		act.startActivityForResultWithAnim(intent, 1);
	}
}
