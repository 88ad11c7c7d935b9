/*
 * Shows the user's paid order history in a list inside a pull-to-refresh frame, with a network
 * error view and an empty-state view as alternatives. onCreateView wires the refresh and load-more
 * containers. onActivityCreated sets the adapter and posts a delayed auto-refresh, whose refresh
 * handler calls loadData. loadData either shows the error view when offline or asks PayApi for the
 * pay list. OrderListResponseHandler then fills orders and toggles the views, calling
 * showEmptyState when the list is empty. The offline, success, empty and failure paths each leave
 * only one of refreshContainer, errorContainer and currentLayout visible.
 */
package com.meltalia.news.payproject.agri.order;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltalia.integral.mymodule.app2.util.NetworkUtils;
import com.meltalia.news.payproject.agri.R;
import com.meltalia.news.payproject.agri.common.ApiResponseHandler.ResponseCallback;
import com.meltalia.news.payproject.agri.common.PayApi;
import com.meltalia.news.payproject.agri.model.OrderItem;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistoryFragment extends BaseOrderFragment {
	PtrClassicFrameLayout refreshContainer;
	ListView listView;
	/**
	 * Filled only by OrderListResponseHandler, which clears it before each parse. The adapter
	 * reads it by position.
	 */
	List<OrderItem> orders = new ArrayList<OrderItem>();
	RelativeLayout errorContainer;
	LinearLayout currentLayout;
	 private ResponseCallback callback;
	HistoryAdapter adapter;
	LoadMoreListViewContainer loadMoreContainer;
	private static final String PARAM_KEY = "param";
	private String param = "";
	/**
	 * Stores the given value under PARAM_KEY, and onActivityCreated later copies it into param.
	 */
	public static HistoryFragment newInstance(String param) {
		HistoryFragment fragment = new HistoryFragment();
		Bundle args = new Bundle();
		args.putString(PARAM_KEY, param);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_order_list, container, false);
		listView = (ListView) view.findViewById(R.id.orderListView);
		errorContainer = (RelativeLayout)view.findViewById(R.id.errorContainer);
		currentLayout = (LinearLayout) view.findViewById(R.id.currentLayout);
		refreshContainer = (PtrClassicFrameLayout) view.findViewById(R.id.pullRefreshContainer);
		// Keeps the refresh header showing for at least 1000 ms, even when a response comes back
		// sooner.
		refreshContainer.setLoadingMinTime(1000);
        // The key is built from the time at view creation, formatted to the minute.
        refreshContainer.setLastUpdateTimeKey(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        refreshContainer.setPtrHandler(new PullRefreshHandler(this));
        loadMoreContainer = (LoadMoreListViewContainer) view.findViewById(R.id.loadMoreListViewContainer);
        loadMoreContainer.setLoadMoreHandler(new HistoryLoadMoreHandler(this));
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (getActivity() != null) {
			if (getArguments() != null) {
				param = getArguments().getString(PARAM_KEY);
			}
			// The hosting activity must implement ResponseCallback, or this cast throws
			// ClassCastException.
			callback = (ResponseCallback) getActivity();
			adapter = new HistoryAdapter();
			listView.setAdapter(adapter);
			// The first load starts 150 ms later through an auto-refresh. It therefore runs
			// through PullRefreshHandler.onRefreshBegin and loadData, just like a manual pull.
			refreshContainer.postDelayed(new DelayedRefreshTask(this), 150);
		}
	}
	
	final void loadData() {
		if (getActivity() != null) {
			// When offline, no request is made. The list and empty-state views are hidden, and the
			// error view is shown with a retry listener that calls loadData again.
			if (!NetworkUtils.isNetworkAvailable(getActivity())) {
				refreshContainer.setVisibility(View.GONE);
				errorContainer.setVisibility(View.VISIBLE);
				currentLayout.setVisibility(View.GONE);
			 
				// The error view is only filled while the fragment is attached to its activity.
				if (isAdded()) {
					showErrorView(errorContainer, new HistoryRetryClickListener(this), 3);
				}
				 
			} else {
				SharedPreferences sp = getActivity().getSharedPreferences("USER_PRIVATE_DATA", Context.MODE_PRIVATE);
				String userName = sp.getString("USER_NAME_KEY", "");
				// With an empty user name, no request is sent; the refresh header is still passed
				// to refreshComplete() first.
				if (userName.equals("")) {
					refreshContainer.refreshComplete();
					Toast.makeText(getActivity(), "用户名为空", Toast.LENGTH_LONG).show();
				} else {
					// The user name is passed on so that the handler can give it to
					// showEmptyState.
					PayApi.getPayList(userName, new OrderListResponseHandler(this, callback, userName));
				}
			}
		}
	}
	
	public void reload(){
		loadData();
	}
	

	
	/**
	 * Called when the response has no orders. It hides the list and error views and shows a
	 * contact line built from stored preferences, using the given defaults when those keys are
	 * absent.
	 */
	void showEmptyState(String userName) {
		this.refreshContainer.setVisibility(View.GONE);
		this.errorContainer.setVisibility(View.GONE);
		this.currentLayout.setVisibility(View.VISIBLE);
		SharedPreferences sharedPreferences = getActivity()
				.getSharedPreferences("USER_PRIVATE_DATA",
						Context.MODE_PRIVATE);
		String telephone = sharedPreferences.getString("PREF_CONTACT_TEL_KEY", "400-000-0000");
		String contact = sharedPreferences.getString("PREF_CONTACT_NAME_KEY", "电话");
		// Wraps the number in underline and blue font tags and puts the name in brackets.
		// Html.fromHtml renders the result below.
		String ph = "客户经理:"+"<font color='#0058D3'>"+"<u>"+telephone+"</u>"+"</font>"+"<font color='#0058D3'>"+"("+contact+")"+"</font>";
		((TextView) this.currentLayout.findViewById(R.id.contentTV))
				.setText("没有历史订单");
		((TextView)this.currentLayout.findViewById(R.id.telephoneTV)).setText(Html.fromHtml(ph));
		((TextView)this.currentLayout.findViewById(R.id.telephoneTV)).setOnClickListener(new DialPhoneListener(this, telephone));
	}
	
	public class HistoryViewHolder {
		public TextView orderName, payMethod, orderNumber, createTime, useMoney;
	}
	
	/**
	 * Binds each history OrderItem to a recycled row, using the view holder stored in the row's
	 * tag.
	 */
	public class HistoryAdapter extends BaseAdapter {
		String label, secondLabel;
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
			HistoryViewHolder holder;
			if (convertView == null) {
				holder = new HistoryViewHolder();
				convertView = getActivity().getLayoutInflater().inflate(R.layout.order_already_list_item, null);
				holder.orderName = (TextView) convertView.findViewById(R.id.orderName);
				holder.orderNumber = (TextView) convertView.findViewById(R.id.orderNum);
				holder.createTime = (TextView) convertView.findViewById(R.id.createTime);
				holder.payMethod = (TextView) convertView.findViewById(R.id.PayMethod);
				holder.useMoney = (TextView) convertView.findViewById(R.id.useMoney);
				convertView.setTag(holder);
			} else {
				holder = (HistoryViewHolder) convertView.getTag();
			}
			 
				// Items joined by "、" are split one per line, so "A、B" shows as two lines.
				holder.orderName.setText(orders.get(position).getOrderItem().replace("、", "\n"));
			// The payment method is shown only when the remark equals one of the two accepted
			// names. Any other value, including null, hides it, which also resets reused rows.
			if (("微信".equals(orders.get(position).getRemark()))
					|| ("支付宝".equals(orders.get(position).getRemark()))) {
				holder.payMethod.setText(orders.get(position).getRemark());
				holder.payMethod.setVisibility(View.VISIBLE);
			} else {
				holder.payMethod.setVisibility(View.GONE);
			}
		 
			holder.orderNumber.setText(orders.get(position).getEPayId());
			holder.createTime.setText(orders.get(position).getPayTime());
			// The %s placeholder receives the amount, which is shown after a ¥ sign.
			holder.useMoney.setText(String
					.format("¥" + "%s", orders.get(position).getCountMoney()));
			return convertView;
		}
	 
}
}
