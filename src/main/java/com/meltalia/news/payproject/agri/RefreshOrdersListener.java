/*
 * Click listener that calls openHelp on the held NewOrdersActivity, on any click.
 */
package com.meltalia.news.payproject.agri;

import android.view.View;

class RefreshOrdersListener implements View.OnClickListener {
	final NewOrdersActivity act;

	RefreshOrdersListener(NewOrdersActivity newOrdersActivity) {
		act = newOrdersActivity;
	}

	@Override
	public void onClick(View v) {
		act.openHelp();
	}
}
