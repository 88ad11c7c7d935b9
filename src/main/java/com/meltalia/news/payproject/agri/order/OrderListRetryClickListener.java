/*
 * Retry listener for the error view shown after a failed history request. It hides the error
 * container and reloads through the handler's fragment.
 */
package com.meltalia.news.payproject.agri.order;

import android.view.View;

class OrderListRetryClickListener implements View.OnClickListener {
	final OrderListResponseHandler handler;

	OrderListRetryClickListener(OrderListResponseHandler responseHandler) {
		handler = responseHandler;
	}

	@Override
	public void onClick(View view) {
		handler.fragment.errorContainer.setVisibility(View.GONE);
		handler.fragment.loadData();
	}
}
