/*
 * Opens OrderConfirmActivity for the tapped order row, passing the order and the fragment's flag
 * as extras.
 */
package com.meltalia.news.payproject.agri.order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltalia.news.payproject.agri.BaseActivity;
import com.meltalia.news.payproject.agri.OrderConfirmActivity;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final OrderListFragment fragment;
    OrderItemClickListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), OrderConfirmActivity.class);
        // The position indexes fragment.orders directly. This works because the adapter's rows map
        // one-to-one onto that list.
        intent.putExtra("orderDetail", fragment.orders.get(position));
        // The activity is started with request code 1, so its result comes back to the hosting
        // activity's onActivityResult.
        intent.putExtra("flag", fragment.flag);
        ((BaseActivity)fragment.getActivity()).startActivityForResultWithAnim(intent, 1);
    }
}
