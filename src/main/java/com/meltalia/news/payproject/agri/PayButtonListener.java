/*
 * Click listener that starts payment by calling the held CashPayActivity's pay method, on any
 * click.
 */
package com.meltalia.news.payproject.agri;

import android.view.View;

class PayButtonListener implements View.OnClickListener {
	final CashPayActivity act;

	PayButtonListener(CashPayActivity cashPayActivity) {
		act = cashPayActivity;
	}

	@Override
	public void onClick(View v) {
		act.pay();
	}
}
