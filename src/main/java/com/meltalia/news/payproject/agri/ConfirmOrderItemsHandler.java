/*
 * Response handler that turns the reply's info array into ContactInfo rows on OrderConfirmActivity
 * and refreshes its adapter. The ContactInfo fields carry product data: name holds ProductName,
 * address holds ProductType, email holds YingShouMoney and phone holds a fixed label. Only the
 * JSONObject failure callback shows a network toast; the other failure forms just pass through.
 */
package com.meltalia.news.payproject.agri;

import android.util.Log;
import android.widget.Toast;

import com.meltalia.news.payproject.agri.common.ApiResponseHandler;
import com.meltalia.news.payproject.agri.model.ContactInfo;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ConfirmOrderItemsHandler extends ApiResponseHandler {
	
	final OrderConfirmActivity activity;
	
	ConfirmOrderItemsHandler(OrderConfirmActivity orderConfirmActivity, ResponseCallback responseCallback) {
		super(responseCallback);
		activity = orderConfirmActivity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		try {
			Log.e("response", response.toString());
			JSONArray arr = response.getJSONArray("info");
			// Rows are appended to activity.items without clearing it first, so a second
			// successful reply adds its rows after the ones already there.
			for (int i = 0; i < arr.length(); ++i) {
				ContactInfo o = new ContactInfo();
				JSONObject obj = arr.getJSONObject(i);
				o.setName(obj.getString("ProductName"));
				o.setAddress(obj.getString("ProductType"));
				o.setPhone("无优惠");
				o.setEmail(obj.getString("YingShouMoney"));
				activity.items.add(o);
			}
			activity.adapter.notifyDataSetChanged();
		} catch (JSONException e) {
			// A parse error keeps the rows added so far, and the adapter is notified of them.
			activity.adapter.notifyDataSetChanged();
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		Toast.makeText(activity, "网络不给力，请稍后重试", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
}
