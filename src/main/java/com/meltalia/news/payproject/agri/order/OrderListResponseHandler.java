/*
 * Turns the pay-list response for HistoryFragment into OrderItem objects and switches the fragment
 * between its list, empty and error views. On success it ends the refresh, clears and refills the
 * fragment's orders from the "info" array, and refreshes the adapter. On failure it shows the
 * error view with a retry listener. It reaches directly into the fragment's views, list and
 * adapter, so those must already be set by onCreateView and onActivityCreated.
 */
package com.meltalia.news.payproject.agri.order;

import android.util.Log;
import android.view.View;

import com.meltalia.news.payproject.agri.common.ApiResponseHandler;
import com.meltalia.news.payproject.agri.model.OrderItem;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OrderListResponseHandler extends ApiResponseHandler {
	final HistoryFragment fragment;
	final String param;

	OrderListResponseHandler(HistoryFragment historyFragment,
			ResponseCallback responseCallback, String userName) {
		super(responseCallback);
		fragment = historyFragment;
		param = userName;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		fragment.refreshContainer.refreshComplete();
		fragment.refreshContainer.setVisibility(View.VISIBLE);
		fragment.errorContainer.setVisibility(View.GONE);
		fragment.currentLayout.setVisibility(View.GONE);
		try {
			fragment.orders.clear();
			Log.e("response", response.toString());
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// getJSONArray throws JSONException when "info" is missing or is not an array. In that
			// case the catch block runs with the orders list already cleared.
			JSONArray array = response.getJSONArray("info");
			if (array == null || array.length() == 0) {
				fragment.showEmptyState(param);
			} else {
				for (int i = 0; i < array.length(); i++) {
					OrderItem order= new OrderItem();
					JSONObject object = array.getJSONObject(i);
					order.setOrderItem(object.getString("OrderItem"));
					order.setAddTime(object.getString("AddTime"));
					order.setCountMoney(object.getString("CountMoney"));
					order.setDays(object.getString("Days"));
					order.setEndDate(object.getString("EndDate"));
					order.setOrderType(object.getString("OrderType"));
					order.setStartDate(object.getString("StartDate"));
					order.setPayId(object.getString("PayID"));
					order.setEPayId(object.getString("EPayID"));
					// completedate is in seconds and is multiplied by 1000 to get milliseconds
					// before formatting, so 1500 becomes 1500000 ms.
					order.setPayTime(simpleDateFormat.format((new Date(1000L * object.getLong("completedate")))));
					order.setRemark(object.getString("paytype"));
					fragment.orders.add(order);
				}

				// The arguments (emptyResult false, hasMore false) tell the footer that there is
				// no further page.
				fragment.loadMoreContainer.loadMoreFinish(false, false);
			}
			fragment.adapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
			fragment.loadMoreContainer.loadMoreFinish(false, false);
			fragment.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		fragment.refreshContainer.refreshComplete();
		fragment.refreshContainer.setVisibility(View.GONE);
		fragment.errorContainer.setVisibility(View.VISIBLE);
		fragment.currentLayout.setVisibility(View.GONE);
		if (fragment.isAdded()) {
			fragment.showErrorView(fragment.errorContainer,
					new OrderListRetryClickListener(this), 3);
		}
	}
}
