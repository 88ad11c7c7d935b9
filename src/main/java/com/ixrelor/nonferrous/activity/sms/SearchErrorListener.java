/*
 * Handles a failed search request. It stops the refresh spinner, hides the list and shows the
 * error container, then fills the container according to the kind of error.
 */
package com.ixrelor.nonferrous.activity.sms;

import android.view.View;

import com.ixrelor.nonferrous.R;

class SearchErrorListener implements com.android.volley.Response.ErrorListener{
	final SmsSearchActivity activity;
	
	SearchErrorListener(SmsSearchActivity searchActivity) {
		activity = searchActivity;
	}
	
	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		activity.refreshLayout.refreshComplete();
		activity.adapter.notifyDataSetChanged();
		activity.refreshLayout.setVisibility(View.GONE);
		activity.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
		// Timeouts get a retry handler and no-connection errors get a reload handler, each with
		// its own layout type number. For any other error a layout is built only when no items are
		// loaded; otherwise the container is shown as it stands.
		if(error instanceof com.android.volley.TimeoutError){
			activity.showErrorLayout(activity.findViewById(R.id.errorContainer), new RetryClickListener(this),2);
		}else if(error instanceof com.android.volley.NoConnectionError){
			activity.showErrorLayout(activity.findViewById(R.id.errorContainer), new ReloadClickListener(this),3);
		}else if(activity.items.size()==0){
			activity.adapter.notifyDataSetChanged();
			activity.refreshLayout.setVisibility(View.GONE);
			activity.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
			activity.showErrorLayout(activity.findViewById(R.id.errorContainer), new EmptyListClickListener(this),4);
		}
	}
}
