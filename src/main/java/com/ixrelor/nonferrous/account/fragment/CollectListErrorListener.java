/*
 * Handles a failed favourites-list request. It ends the pull-to-refresh animation and shows the
 * fragment's error container with a retry that calls loadList(null), without a collect_time
 * cursor.
 */
package com.ixrelor.nonferrous.account.fragment;

import android.view.View;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.account.AccountCollectActivity;

/**
 * The error container is shown for every error, with a retry layout: variant 2 for
 * com.android.volley.TimeoutError, variant 0 for any other error.
 */
class CollectListErrorListener implements com.android.volley.Response.ErrorListener
{
    final CollectFragment owner;

    CollectListErrorListener(CollectFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error)
    {
        // The container is made visible before showErrorLayout fills it with the retry layout.
        owner.rootView.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
        // Stops the refresh header spinner even though no data arrived.
        owner.refreshLayout.refreshComplete();
        if(error instanceof com.android.volley.TimeoutError){
            ((AccountCollectActivity)owner.getActivity()).showErrorLayout(owner.rootView.findViewById(R.id.errorContainer), new ErrorRetryClickListener(this), 2);
        } else {
            ((AccountCollectActivity)owner.getActivity()).showErrorLayout(owner.rootView.findViewById(R.id.errorContainer), new ErrorRetryClickListener2(this), 0);
        }
        
    }
}
