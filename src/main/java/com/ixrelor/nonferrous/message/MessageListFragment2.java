/*
 * Shows a pull-to-refresh list of orders fetched for the stored user and opens an order's confirm
 * screen when a row is tapped. The fragment owns the shared state: the orders list behind
 * MessageAdapter, plus listView, refreshLayout and loadMoreContainer, which the package's listener
 * classes reach through their fragment field. A reload runs refresh() and then loadPayments(null),
 * which clears the list and sends a signed GET request whose response and error listeners receive
 * this fragment. The views are looked up in onCreateView, so refresh and loadPayments must run
 * only after it.
 */
package com.ixrelor.nonferrous.message;

import com.android.volley.Request;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrelor.nonferrous.PriorityRequest;
import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.activity.message.MessageActivity;
import com.ixrelor.nonferrous.util.NetworkUtils;
import com.ixrelor.nonferrous.util.PrefsUtils;
import com.meltalia.news.payproject.agri.model.OrderItem;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MessageListFragment2 extends Fragment {

	ListView listView = null;
	MessageAdapter adapter = null;
	List<OrderItem> orders = new ArrayList<OrderItem>();

	PtrClassicFrameLayout refreshLayout = null;
	LoadMoreListViewContainer loadMoreContainer = null;
	View rootView = null;

	public class OrderViewHolder {

		public TextView orderName;

		public TextView orderTitle;

		public TextView orderNumber;

		public TextView createTime;

		public TextView payButton;

		public TextView useStatus;

		public TextView useMoney;
	}

	public class MessageAdapter extends BaseAdapter {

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

		String title;
		String statusText;

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			// A null view means the list has no row to recycle, so a row is inflated and its views
			// are cached in its tag. Otherwise the holder stored by setTag is reused and the
			// findViewById lookups are skipped.
			OrderViewHolder holder = null;
			if (view == null) {
				holder = new OrderViewHolder();
				view = LayoutInflater.from(getActivity()).inflate(
						com.ixrelor.nonferrous.R.layout.order_list_item, null);
				holder.orderName = (TextView) view
						.findViewById(com.ixrelor.nonferrous.R.id.orderName);
				holder.orderNumber = (TextView) view
						.findViewById(com.ixrelor.nonferrous.R.id.orderNum);
				holder.createTime = (TextView) view
						.findViewById(com.ixrelor.nonferrous.R.id.createTime);
				holder.useStatus = (TextView) view
						.findViewById(com.ixrelor.nonferrous.R.id.useStatus);
				holder.useMoney = (TextView) view
						.findViewById(com.ixrelor.nonferrous.R.id.useMoney);
				holder.payButton = (TextView) view
						.findViewById(com.ixrelor.nonferrous.R.id.payBtn);
				view.setTag(holder);
			} else {
				holder = (OrderViewHolder) view.getTag();
			}

			holder.orderName.setText(orders.get(position).getOrderItem());
			// Every row gets the same fixed status text and a visible pay button, whatever the
			// order holds.
			statusText = "待付款";
			holder.payButton.setVisibility(View.VISIBLE);
			holder.orderNumber.setText(orders.get(position).getEPayId());
			holder.createTime.setText(orders.get(position).getAddTime());
			holder.useStatus.setText(statusText);
			// Prefixes the amount with the ¥ sign, so a count money of "12.50" shows as "¥12.50".
			holder.useMoney.setText(String.format("\u00a5%s", orders.get(position).getCountMoney()));

			return view;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(
				com.ixrelor.nonferrous.R.layout.fragment_message_list, container,
				false);
		listView = (ListView) rootView.findViewById(android.R.id.list);
		adapter = new MessageAdapter();

		refreshLayout = (PtrClassicFrameLayout) rootView
				.findViewById(com.ixrelor.nonferrous.R.id.pullRefreshContainer);

		// Keeps the refresh header showing for at least 1000 ms, even when the reload finishes
		// sooner.
		refreshLayout.setLoadingMinTime(1000);
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date now = new Date();
		refreshLayout.setLastUpdateTimeKey(sdf1.format(now));
		refreshLayout.setPtrHandler(new RefreshHandler(this));
		loadMoreContainer = (LoadMoreListViewContainer) rootView
				.findViewById(com.ixrelor.nonferrous.R.id.loadMoreListViewContainer);
		loadMoreContainer.setLoadMoreHandler(new PaymentLoadMoreHandler(this));
		loadMoreContainer.setAutoLoadMore(true);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OrderItemClickListener(this));

		return rootView;
	}

	/**
	 * Fetches orders for the stored user. A null lastViewedPaymentId means a first-page reload.
	 * Any other value only skips the clearing step, because the request reads its cursor values
	 * from stored preferences and not from this argument.
	 */
	void loadPayments(final String lastViewedPaymentId) {
		// With no stored user id, nothing is cleared or requested, and the refresh header is left
		// as it is.
		if ("".equals(PrefsUtils.getString2(getActivity(),
				"USER_PRIVATE_DATA",
				"USER_ID_KEY", ""))) {
			return;
		}

		if (lastViewedPaymentId == null) {
			orders.clear();
			adapter.notifyDataSetChanged();
			listView.setVisibility(View.GONE);
		}
		// When offline, the refresh is marked complete and the error container and a retry
		// listener are handed to the host activity. The cast requires the fragment to be hosted in
		// MessageActivity.
		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			rootView.findViewById(com.ixrelor.nonferrous.R.id.errorContainer)
					.setVisibility(View.VISIBLE);
			refreshLayout.refreshComplete();
			((MessageActivity) getActivity())
					.showErrorLayout(
							rootView.findViewById(com.ixrelor.nonferrous.R.id.errorContainer),
							new RetryClickListener(this),3);
			return;
		}

		rootView.findViewById(com.ixrelor.nonferrous.R.id.errorContainer)
				.setVisibility(View.GONE);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("user_id",
				PrefsUtils.getString2(getActivity(),
						"USER_PRIVATE_DATA",
						"USER_ID_KEY", ""));
		params.put("product_type", "9");
		params.put("access_token",
				PrefsUtils.getString2(getActivity(),
						"USER_PRIVATE_DATA",
						"ACCESS_TOKEN_KEY", ""));

		// Each cached last-viewed value is sent only when a non-empty one is stored, so with none
		// stored the request carries just the user id, product type and token.
		if (!"".equals(PrefsUtils.getString2(getActivity(),
				"MESSAGE_CAHCE_DATA",
				"LAST_VIEWED_PAYMENT_ID", ""))) {
			params.put("last_viewed_payment_id", PrefsUtils.getString2(
					getActivity(), "MESSAGE_CAHCE_DATA",
					"LAST_VIEWED_PAYMENT_ID", ""));
		}

		if (!"".equals(PrefsUtils.getString2(getActivity(),
				"MESSAGE_CAHCE_DATA",
				"LAST_VIEWED_DEADLINE_DT", ""))) {
			params.put("last_viewed_deadline_dt", PrefsUtils.getString2(
					getActivity(), "MESSAGE_CAHCE_DATA",
					"LAST_VIEWED_DEADLINE_DT", ""));
		}

		if (!"".equals(PrefsUtils.getString2(getActivity(),
				"MESSAGE_CAHCE_DATA",
				"LAST_VIEWED_ANNOUNCEMENT_DT", ""))) {
			params.put("last_viewed_announcement_dt", PrefsUtils.getString2(
					getActivity(), "MESSAGE_CAHCE_DATA",
					"LAST_VIEWED_ANNOUNCEMENT_DT", ""));
		}

		InitApp initApp = (InitApp) getActivity().getApplication();
		String url = InitApp.buildSignedUrl(
				"https://api.pricefeed.example/nm/2/msgbox/payments?", params, true);
		// The response and error listeners get this fragment, and the request is queued through
		// the application's default queue.
		PriorityRequest request = new PriorityRequest(Request.Method.GET,
				url, new MessageListResponseListener(this),
				new MessageListErrorListener(this));

		((InitApp) getActivity().getApplication())
				.addDefaultRequest(request);
	}

	public void refresh() {
		// Resets the load-more footer before reloading from the first page, reporting whether the
		// current list is empty and that more pages may follow.
		loadMoreContainer.loadMoreFinish(orders.isEmpty(), true);
		loadPayments(null);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only the result code is checked, so any child activity that returns RESULT_OK reloads
		// the list, whatever request code started it.
		switch (resultCode) {
		case Activity.RESULT_OK:
			refresh();
			break;
		case Activity.RESULT_CANCELED:
			break;
		}
	}
}
