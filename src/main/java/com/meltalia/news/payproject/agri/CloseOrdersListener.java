/*
 * Click listener that closes the held NewOrdersActivity by calling finish directly, on any click.
 */
package com.meltalia.news.payproject.agri;

import android.view.View;

class CloseOrdersListener implements View.OnClickListener {
	final NewOrdersActivity act;

	CloseOrdersListener(NewOrdersActivity newOrdersActivity) {
		act = newOrdersActivity;
	}

	@Override
	public void onClick(View v) {
		act.finish();
	}
}
