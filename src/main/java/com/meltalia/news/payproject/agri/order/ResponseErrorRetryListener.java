/*
 * Retry click handler for the error view shown after a failed response. It hides the error layout
 * and reloads through the handler's fragment.
 */
package com.meltalia.news.payproject.agri.order;

import android.view.View;

class ResponseErrorRetryListener implements View.OnClickListener {
    final OrderListResponseHandler2 handler;
    ResponseErrorRetryListener(OrderListResponseHandler2 handler) {
        this.handler = handler;
    }
    @Override
    public void onClick(View v) {
        handler.fragment.errorLayout.setVisibility(View.GONE);
        handler.fragment.loadOrders();
    }
}
