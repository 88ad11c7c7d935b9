/*
 * Click listener that, whatever view was clicked, checks the held CashPayActivity's alipayRadio
 * button.
 */
package com.meltalia.news.payproject.agri;

import android.view.View;

class WeChatCheckListener implements View.OnClickListener {
	final CashPayActivity act;

	WeChatCheckListener(CashPayActivity cashPayActivity) {
		act = cashPayActivity;
	}

	@Override
	public void onClick(View v) {
		act.alipayRadio.setChecked(true);
	}
}
