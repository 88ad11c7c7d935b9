/*
 * Response handler that copies an order summary from the server reply into OrderConfirmActivity's
 * order. CountMoney, Days and OrderItem are read from the reply's info object. The failure
 * callbacks only pass through to ApiResponseHandler.
 */
package com.meltalia.news.payproject.agri;

import com.meltalia.news.payproject.agri.common.ApiResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class ConfirmOrderInfoHandler extends ApiResponseHandler {
	final OrderConfirmActivity activity;

	ConfirmOrderInfoHandler(OrderConfirmActivity orderConfirmActivity, ResponseCallback responseCallback) {
		super(responseCallback);
		activity = orderConfirmActivity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		// The fields are set one at a time, so a missing key leaves the earlier ones written. For
		// example, if Days is absent, CountMoney is already set and OrderItem keeps its old value.
		// The exception is only printed.
		try {
			activity.order.setCountMoney(response.getJSONObject("info").getString("CountMoney"));
			activity.order.setDays(response.getJSONObject("info").getString("Days"));
			activity.order.setOrderItem(response.getJSONObject("info").getString("OrderItem"));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
	}
}
