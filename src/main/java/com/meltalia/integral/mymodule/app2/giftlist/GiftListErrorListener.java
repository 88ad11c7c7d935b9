/*
 * Handles a failed gift-list request: while the fragment is still attached, it swaps the list for
 * the error view, whose retry button reloads all items.
 */
package com.meltalia.integral.mymodule.app2.giftlist;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class GiftListErrorListener implements Response.ErrorListener {
	final IntegralListFragment fragment;

	GiftListErrorListener(IntegralListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// getActivity() is null once the fragment is detached, so errors that arrive late change
		// nothing.
		if (fragment.getActivity() != null) {
			fragment.errorContainer.setVisibility(View.VISIBLE);
			fragment.pullRefreshLayout.setVisibility(View.GONE);
			fragment.showErrorState(fragment.errorContainer, new RetryClickListener2(this), 0);
		}
	}
}
