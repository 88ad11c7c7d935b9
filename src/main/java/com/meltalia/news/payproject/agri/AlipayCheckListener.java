/*
 * Click listener that, whatever view was clicked, checks the held CashPayActivity's wechatRadio
 * button.
 */
package com.meltalia.news.payproject.agri;

import android.view.View;

class AlipayCheckListener implements View.OnClickListener {
	final CashPayActivity act;

	AlipayCheckListener(CashPayActivity cashPayActivity) {
		act = cashPayActivity;
	}

	@Override
	public void onClick(View arg0) {
		act.wechatRadio.setChecked(true);
	}
}
