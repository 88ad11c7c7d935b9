/*
 * Opens the order confirm screen for the tapped row, passing that order as a Serializable extra
 * plus a fixed flag. The activity is started through the fragment with request code 1, so its
 * result reaches the fragment's onActivityResult.
 */
package com.ixrelor.nonferrous.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltalia.news.payproject.agri.OrderConfirmActivity;

import java.io.Serializable;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
	final MessageListFragment2 fragment;

	OrderItemClickListener(MessageListFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent intent = new Intent(fragment.getActivity(), OrderConfirmActivity.class);
		intent.putExtra("orderDetail", (Serializable) fragment.orders.get(position));
		intent.putExtra("flag", "metal");
		fragment.startActivityForResult(intent,1);

	}
}
