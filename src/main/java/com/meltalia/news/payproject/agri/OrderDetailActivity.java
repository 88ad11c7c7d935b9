/*
 * Order detail screen. It reads the OrderItem passed under "orderDetail", shows its pay id and
 * total, and binds a product list to an inner adapter over orderItemsList, which starts empty.
 * onCreate starts the product request for the order's pay id. onRequestStart and onFinish show and
 * hide the top bar's spinner around that request, and the pay button's listener gets this
 * activity.
 */
package com.meltalia.news.payproject.agri;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvedex.ui.TopBar;
import com.meltalia.news.payproject.agri.PayResources.PayIds;
import com.meltalia.news.payproject.agri.PayResources.PayLayouts;
import com.meltalia.news.payproject.agri.common.ApiResponseHandler;
import com.meltalia.news.payproject.agri.common.PayApi;
import com.meltalia.news.payproject.agri.model.ContactInfo;
import com.meltalia.news.payproject.agri.model.OrderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows an order (extra "orderDetail") with its products; the pay button opens the confirm screen.
 */
public class OrderDetailActivity extends BaseActivity implements
		ApiResponseHandler.ResponseCallback {
	/**
	 * Package-private, like orderItemsList and adapter, so other classes in this package can reach
	 * it.
	 */
	OrderItem order;
	private TopBar topBar;
	List<ContactInfo> orderItemsList = new ArrayList<ContactInfo>();
	BaseAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(PayLayouts.layout_order_cofirm);
		topBar = (TopBar) findViewById(PayIds.topBar);
		topBar.setOnTopBarClickListener(this);
		// The extra must be present: without it order is null and the following lines throw.
		order = (OrderItem) getIntent().getSerializableExtra("orderDetail");
		((TextView) findViewById(PayIds.orderNum)).setText(order.getEPayId());
		((TextView) findViewById(PayIds.payMoney)).setText(order.getCountMoney());
		adapter = new ItemsAdapter();
		((NoScrollListView) findViewById(PayIds.orderItemsListView)).setAdapter(adapter);
		// The activity is passed twice; as the ResponseCallback it toggles the spinner on start
		// and finish.
		PayApi.getPreProductListById(order.getPayId(), new OrderDetailItemsHandler(this, this));
		findViewById(PayIds.payBtn).setOnClickListener(new OrderDetailClickListener(this));
	}

	/**
	 * Package-private and final, so same-package listeners can start the next screen through
	 * startActivityWithAnim.
	 */
	final void startAct(Intent intent) {
		startActivityWithAnim(intent);
	}

	@Override
	public void onRequestStart() {
		topBar.getProgressBar().setVisibility(View.VISIBLE);
	}

	@Override
	public void onFinish() {
		topBar.getProgressBar().setVisibility(View.GONE);
	}

	/**
	 * Reads orderItemsList on every call, so the list shows whatever it holds when the adapter is
	 * notified.
	 */
	private class ItemsAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return orderItemsList.size();
		}

		@Override
		public Object getItem(int position) {
			return orderItemsList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Positions serve as ids, since rows have no stable id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Inflated only when no recycled row is offered; recycled rows are rebound below.
				// The null parent leaves the row without layout params from the list.
				convertView = getLayoutInflater().inflate(PayLayouts.product_list_item, null);
			}
			((TextView) convertView.findViewById(PayIds.productName)).setText(orderItemsList.get(position).getName());
			((TextView) convertView.findViewById(PayIds.productType)).setText(orderItemsList.get(position).getAddress());
			return convertView;
		}
	}
}
