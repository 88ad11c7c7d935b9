package com.meltalia.news.payproject.agri.order;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with the account manager's number shown under an empty history.
 */
class DialPhoneListener implements View.OnClickListener {
	final HistoryFragment fragment;
	final String telephone;

	DialPhoneListener(HistoryFragment historyFragment, String telephone) {
		fragment = historyFragment;
		this.telephone = telephone;
	}

	@Override
	public void onClick(View view) {
		fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephone)));
	}
}
