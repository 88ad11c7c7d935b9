/*
 * Opens an order screen when a row of the order list is tapped. Rows in the pre-pay list open the
 * confirm screen and other rows open the detail screen, and the tapped OrderItem is passed under
 * the "orderDetail" extra.
 */
package com.meltalia.news.payproject.agri;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
	final OrderListFragment fragment;

	OrderItemClickListener(OrderListFragment orderListFragment) {
		fragment = orderListFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// List positions run one ahead of the orders index, so position 1 reads orders[0]. The
		// confirm screen is started for a result with request code 1.
		if (fragment.prepayList) {
			Intent intent = new Intent(fragment.getActivity(), OrderConfirmActivity.class);
			intent.putExtra("orderDetail", fragment.orders.get(position - 1));
			((BaseActivity) fragment.getActivity()).startActivityForResultWithAnim(intent, 1);
		} else {
			Intent intent = new Intent(fragment.getActivity(), OrderDetailActivity.class);
			intent.putExtra("orderDetail", fragment.orders.get(position - 1));
			((BaseActivity) fragment.getActivity()).startActivityWithAnim(intent);
		}
	}
}
