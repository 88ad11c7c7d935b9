/*
 * Shows a user's orders in a pull-to-refresh list, either the pre-pay list or the paid list, as
 * chosen by the "isPrepayList" argument. onCreateView finds the list and reads that flag.
 * onActivityCreated then wires the adapter, the click listener and the refresh listener and starts
 * the first load. loadOrders reads the stored user name and asks PayApi for the matching list,
 * passing the hosting activity as the response callback. The orders list is shared with the
 * adapter and with the click listener, which both read it by position.
 */
package com.meltalia.news.payproject.agri;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.meltalia.news.payproject.agri.common.ApiResponseHandler.ResponseCallback;
import com.meltalia.news.payproject.agri.common.PayApi;
import com.meltalia.news.payproject.agri.model.OrderItem;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends Fragment {
	/**
	 * Set from the arguments in onCreateView and read by the adapter, the click listener and the
	 * refresh listener to pick screens and requests.
	 */
	boolean prepayList;
	List<OrderItem> orders = new ArrayList<OrderItem>();
	PullToRefreshListView refreshListView; 
	private ResponseCallback callback;
	
	OrderAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.layout_order_list, container,  false);
		refreshListView = (PullToRefreshListView) v.findViewById(R.id.orderListView);
		
		// getArguments() must be non-null here, so the fragment has to be created with a Bundle
		// that holds this flag.
		prepayList = getArguments().getBoolean("isPrepayList");
		return v;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (getActivity() != null) {
			// The hosting activity must implement ResponseCallback, or this cast throws
			// ClassCastException.
			callback = (ResponseCallback) getActivity();
			adapter = new OrderAdapter();
			refreshListView.setAdapter(adapter); 
			refreshListView.setOnItemClickListener(new OrderItemClickListener(this));
			refreshListView.setOnRefreshListener(new OrderRefreshListener(this));
			loadOrders(prepayList);
		}
	}
	
	
	void loadOrders(boolean isPrepayList) {
		if (getActivity() != null) {
			SharedPreferences sp = getActivity().getSharedPreferences("USER_PRIVATE_DATA", Context.MODE_PRIVATE);
			String userName = sp.getString("USER_NAME_KEY", "");
			// With no stored user name no request goes out. onRefreshComplete() is still called so
			// that a pull gesture already in progress does not stay in the refreshing state.
			if (userName.equals("")) {
				Toast.makeText(getActivity(), "用户名为空", Toast.LENGTH_LONG).show();
				refreshListView.onRefreshComplete();
			} else {
				if (isPrepayList) {
					PayApi.getPrePayList(userName, new OrderListHandler(OrderListFragment.this, callback));
				} else {
					PayApi.getPayList(userName, new OrderListHandler(OrderListFragment.this, callback));
				}
			}
		}
	}
	
	
	public class OrderViewHolder {
		public TextView name, status, orderNumber, createTime, endTime, useStatus, useMoney;
		public TextView payButton;
	}
	
	/**
	 * Binds each OrderItem to a recycled row. Every text field and the pay button's visibility are
	 * set on each call, so a reused row never keeps values from an earlier order.
	 */
	public class OrderAdapter extends BaseAdapter {
		String paymentText, statusText;
		@Override
		public int getCount() {
			return orders.size();
		}

		@Override
		public Object getItem(int position) {
			return orders.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			OrderViewHolder holder;
			if (convertView == null) {
				holder = new OrderViewHolder();
				convertView = getActivity().getLayoutInflater().inflate(R.layout.order_list_item, null);
				holder.name = (TextView) convertView.findViewById(R.id.orderName);
				holder.status = (TextView) convertView.findViewById(R.id.orderStatus);
				holder.orderNumber = (TextView) convertView.findViewById(R.id.orderNum);
				holder.createTime = (TextView) convertView.findViewById(R.id.createTime);
				holder.endTime = (TextView) convertView.findViewById(R.id.endTime);
				holder.useStatus = (TextView) convertView.findViewById(R.id.useStatus);
				holder.useMoney = (TextView) convertView.findViewById(R.id.useMoney);
				holder.payButton = (TextView) convertView.findViewById(R.id.payBtn);
				convertView.setTag(holder);
			} else {
				holder = (OrderViewHolder) convertView.getTag();
			}								
		 
			holder.name.setText(orders.get(position).getOrderItem());
	
			// Pre-pay rows show the same pending label in both status fields and show the pay
			// button. All other rows hide the button.
			if (prepayList) {
				 paymentText = "待付款";
				 statusText = "待付款";
				 holder.payButton.setVisibility(View.VISIBLE);
			} else {
				 // Days is parsed as an integer, so a non-numeric value throws
				 // NumberFormatException. For example, "3" gives the paid and normal labels, while
				 // "0" or "-2" gives the expired label in both fields.
				 paymentText = Integer.parseInt(orders.get(position).getDays()) > 0 ? "已付款" : "已过期";
				 statusText =  Integer.parseInt(orders.get(position).getDays()) > 0 ? "正常" : "已过期";
				 holder.payButton.setVisibility(View.GONE);
			}
			holder.status.setText(paymentText);
			holder.orderNumber.setText(orders.get(position).getPayId());
			holder.createTime.setText(orders.get(position).getAddTime());
			holder.endTime.setText(orders.get(position).getEndDate());
			holder.useStatus.setText(statusText);
			// The amount is shown after a currency sign, so "12.50" becomes ￥12.50.
			holder.useMoney.setText(String.format("￥%s", orders.get(position).getCountMoney()));
		 
			return convertView;
		}
		
	}
}
