/*
 * Click listener that opens OrderConfirmActivity from OrderDetailActivity through the activity's
 * startAct method, with no extras in the intent.
 */
package com.meltalia.news.payproject.agri;

import android.content.Intent;
import android.view.View;

class OrderDetailClickListener implements View.OnClickListener {
	final OrderDetailActivity act;

	OrderDetailClickListener(OrderDetailActivity orderDetailActivity) {
		this.act = orderDetailActivity;
	}

	@Override
	public void onClick(View v) {
		act.startAct(new Intent(act, OrderConfirmActivity.class));
	}
}
