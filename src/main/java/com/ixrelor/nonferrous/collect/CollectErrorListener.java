/*
 * Handles a failed collect-list request by showing the error container, ending the pull-to-refresh
 * state and asking MainActivity to draw an error layout whose retry button reloads the first page.
 */
package com.ixrelor.nonferrous.collect;

import android.view.View;

import com.android.volley.VolleyError;
import com.ixrelor.nonferrous.MainActivity;
import com.ixrelor.nonferrous.R;

class CollectErrorListener implements com.android.volley.Response.ErrorListener {
	final CollectFragment fragment;

	CollectErrorListener(CollectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		fragment.rootView.findViewById(R.id.errorContainer).setVisibility(
				View.VISIBLE);
		fragment.refreshLayout.refreshComplete();
		// A Volley TimeoutError gets ServerErrorRetryListener with layout mode 2; every other
		// error gets NetworkErrorRetryListener with mode 0.
		if (error instanceof com.android.volley.TimeoutError) {
			((MainActivity) fragment.getActivity()).showErrorLayout(
					fragment.rootView.findViewById(R.id.errorContainer), new ServerErrorRetryListener(this),
					2);
		} else {
			((MainActivity) fragment.getActivity()).showErrorLayout(
					fragment.rootView.findViewById(R.id.errorContainer), new NetworkErrorRetryListener(this), 0);
		}
	}

}
