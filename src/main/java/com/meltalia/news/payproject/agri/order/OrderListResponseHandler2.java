/*
 * Handles the order-list response for OrderListFragment. On success it ends the refresh, shows the
 * list, and rebuilds fragment.orders from the "info" array; if nothing is parsed it shows the
 * empty view. On failure it shows the error view with a retry listener. param carries the username
 * the request was made with.
 */
package com.meltalia.news.payproject.agri.order;

import android.util.Log;
import android.view.View;

import com.meltalia.news.payproject.agri.common.ApiResponseHandler;
import com.meltalia.news.payproject.agri.model.OrderItem;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OrderListResponseHandler2 extends ApiResponseHandler {
    final OrderListFragment fragment;
    /**
     * The username, passed to showEmptyMessage.
     */
    final String param;
    OrderListResponseHandler2(OrderListFragment fragment, ApiResponseHandler.ResponseCallback callback, String param) {
        super(callback);
        this.fragment = fragment;
        this.param = param;
    }
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        // The refresh animation is ended first, so it also stops when parsing fails.
        fragment.refreshLayout.refreshComplete();
        fragment.refreshLayout.setVisibility(View.VISIBLE);
        fragment.errorLayout.setVisibility(View.GONE);
        fragment.emptyLayout.setVisibility(View.GONE);

        try {
            // Clearing first makes each refresh replace the list instead of adding to it.
            fragment.orders.clear();
            Log.e("response", response.toString());
            // A missing or non-array "info" throws and is handled in the catch block.
            JSONArray orderResult = response.getJSONArray("info");
            if(orderResult == null || orderResult.length() == 0) {
                fragment.showEmptyMessage(param);
            }else {
                for (int i = 0; i < orderResult.length(); i++) {
                    OrderItem d = new OrderItem();
                    JSONObject obj = orderResult.getJSONObject(i);
                    // Every key is required. getString throws on a missing one, which skips the
                    // remaining items.
                    d.setOrderItem(obj.getString("OrderItem"));
                    d.setAddTime(obj.getString("AddTime"));
                    d.setCountMoney(obj.getString("CountMoney"));
                    d.setDays(obj.getString("Days"));
                    d.setEndDate(obj.getString("EndDate"));
                    d.setEPayId(obj.getString("EPayID"));
                    d.setOrderType(obj.getString("OrderType"));
                    d.setStartDate(obj.getString("StartDate"));
                    d.setPayId(obj.getString("PayID"));
                    fragment.orders.add(d);
                }
                // Reports a non-empty result with hasMore false, so the load-more footer offers no
                // next page.
                fragment.loadMoreContainer.loadMoreFinish(false, false);
            }
            fragment.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            // Items parsed before the failure stay in the list. For example, if the third of five
            // items lacks a key, the first two are shown and the empty view appears only when none
            // were parsed.
            if (fragment.orders.isEmpty()) {
                fragment.showEmptyMessage(param);
            }
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject response) {
        super.onFailure(statusCode, headers, error, response);
        // The error layout replaces both the list and the empty view. Retry runs through this
        // handler's fragment.
        fragment.refreshLayout.refreshComplete();
        fragment.refreshLayout.setVisibility(View.GONE);
        fragment.errorLayout.setVisibility(View.VISIBLE);
        fragment.emptyLayout.setVisibility(View.GONE);
        if (fragment.isAdded()) {
            fragment.showErrorView(fragment.errorLayout, new ResponseErrorRetryListener(this), 3);
        }
    }
}
