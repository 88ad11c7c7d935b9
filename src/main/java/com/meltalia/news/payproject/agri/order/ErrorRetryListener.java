/*
 * Click handler for the retry control on the offline error view. It hides the error layout and
 * calls loadOrders again.
 */
package com.meltalia.news.payproject.agri.order;

import android.view.View;

class ErrorRetryListener implements View.OnClickListener {
    final OrderListFragment fragment;
    ErrorRetryListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.errorLayout.setVisibility(View.GONE);
        fragment.loadOrders();
    }
}
