package com.meltalia.news.payproject.agri.order;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with the account manager's number shown under an empty order list.
 */
class TelephoneClickListener implements View.OnClickListener {
    final OrderListFragment fragment;
    final String telephone;

    TelephoneClickListener(OrderListFragment fragment, String telephone) {
        this.fragment = fragment;
        this.telephone = telephone;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephone)));
    }
}
