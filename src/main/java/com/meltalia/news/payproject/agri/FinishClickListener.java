/*
 * Click listener that closes the held CashResultActivity with a plain finish, on any click.
 */
package com.meltalia.news.payproject.agri;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final CashResultActivity act;

	FinishClickListener(CashResultActivity cashResultActivity) {
		act = cashResultActivity;
	}

	@Override
	public void onClick(View v) {
		act.finish();
	}
}
