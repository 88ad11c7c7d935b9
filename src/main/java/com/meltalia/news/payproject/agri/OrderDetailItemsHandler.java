/*
 * Response handler that fills OrderDetailActivity's orderItemsList from the reply's info array and
 * then refreshes the adapter. Each element becomes one ContactInfo, with name set from ProductName
 * and address from ProductType. The failure callbacks only pass through to ApiResponseHandler.
 */
package com.meltalia.news.payproject.agri;

import android.util.Log;

import com.meltalia.news.payproject.agri.common.ApiResponseHandler;
import com.meltalia.news.payproject.agri.model.ContactInfo;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OrderDetailItemsHandler extends ApiResponseHandler {
	
	final OrderDetailActivity activity;
	
	OrderDetailItemsHandler(OrderDetailActivity orderDetailActivity, ResponseCallback responseCallback) {
		super(responseCallback);
		activity = orderDetailActivity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		try {
			Log.e("response", response.toString());
			JSONArray arr = response.getJSONArray("info");
			// Items are appended without clearing the list first, so each successful reply adds to
			// the rows already shown.
			for (int i = 0; i < arr.length(); ++i) {
				ContactInfo o = new ContactInfo();
				JSONObject obj = arr.getJSONObject(i);
				o.setName(obj.getString("ProductName"));
				o.setAddress(obj.getString("ProductType"));
				activity.orderItemsList.add(o);
			}
			activity.adapter.notifyDataSetChanged();
		} catch (JSONException e) {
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
