/*
 * Response handler behind OrderListFragment's refreshable list. A successful reply replaces
 * fragment.orders with OrderItem objects parsed from the info array and refreshes the adapter.
 * Success, a parse error and each of the three failure forms all end the refresh through
 * onRefreshComplete.
 */
package com.meltalia.news.payproject.agri;

import android.util.Log;

import com.meltalia.news.payproject.agri.common.ApiResponseHandler;
import com.meltalia.news.payproject.agri.model.OrderItem;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取订单列表
 */
class OrderListHandler extends ApiResponseHandler {

	final OrderListFragment fragment;

	OrderListHandler(OrderListFragment orderListFragment, ResponseCallback responseCallback) {
		super(responseCallback);
		fragment = orderListFragment;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		try {
			// The old list is cleared before parsing. If a later item fails to parse, the list
			// keeps only the items parsed so far, and the adapter is notified of them.
			fragment.orders.clear();
			Log.e("response", response.toString());
			JSONArray arr = response.getJSONArray("info");
			for (int i = 0; i < arr.length(); ++i) {
				// Each element must carry all nine keys. The JSON keys EPayID and PayID go to
				// setEPayId and setPayId.
				OrderItem o = new OrderItem();
				JSONObject obj = arr.getJSONObject(i);
				o.setOrderItem(obj.getString("OrderItem"));
				o.setAddTime(obj.getString("AddTime"));
				o.setCountMoney(obj.getString("CountMoney"));
				o.setDays(obj.getString("Days"));
				o.setEndDate(obj.getString("EndDate"));
				o.setEPayId(obj.getString("EPayID"));
				o.setOrderType(obj.getString("OrderType"));
				o.setStartDate(obj.getString("StartDate"));
				o.setPayId(obj.getString("PayID"));
				fragment.orders.add(o);
			}
			fragment.adapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
			fragment.adapter.notifyDataSetChanged();
		}finally{
			// This sits in finally, so the refresh ends even when parsing throws.
			fragment.refreshListView.onRefreshComplete();
		}
	}
	
	@Override
	public void onFinish() {
		super.onFinish();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		// A failure leaves fragment.orders as it was and only ends the refresh.
		fragment.refreshListView.onRefreshComplete();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		fragment.refreshListView.onRefreshComplete();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
		fragment.refreshListView.onRefreshComplete();
	}


}
