/*
 * Reacts to a failed category list request, if the fragment is still attached, by hiding the list
 * and showing the error view with a retry that reloads the first page of the same category.
 */
package com.meltalia.integral.mymodule.app2.giftlist;

import android.view.View;

import com.android.volley.VolleyError;

class NetworkErrorListener implements com.android.volley.Response.ErrorListener {
    final IntegralListFragment fragment;

    NetworkErrorListener(IntegralListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError)
    {
        if(fragment.getActivity() != null)
        {
            fragment.errorContainer.setVisibility(View.VISIBLE);
            fragment.pullRefreshLayout.setVisibility(View.GONE);
            fragment.showErrorState(fragment.errorContainer, new RetryClickListener(this), 0);
        }
    }
}
