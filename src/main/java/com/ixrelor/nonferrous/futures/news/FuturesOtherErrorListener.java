/*
 * Handles a failed Volley news request by replacing the list with the error container.
 */
package com.ixrelor.nonferrous.futures.news;

import android.view.View;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.ixrelor.nonferrous.R;

class FuturesOtherErrorListener implements Response.ErrorListener {

    final FuturesOtherFragment fragment;

    FuturesOtherErrorListener(FuturesOtherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.rootView.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
        fragment.refreshLayout.setVisibility(View.GONE);
        // Type 0 with a generic retry is set for every error. Timeouts and lost connections then
        // call showErrorView again with types 2 and 3 and their own retry listeners, and each of
        // these reloads the first page.
        fragment.showErrorView(fragment.rootView.findViewById(R.id.errorContainer), new FuturesOtherErrorRetryListener(this), 0);

        if(error instanceof TimeoutError){
            fragment.showErrorView(fragment.rootView.findViewById(R.id.errorContainer),new FuturesOtherTypeRetryListener(this),2);
        }

        if(error instanceof NoConnectionError){
            fragment.showErrorView(fragment.rootView.findViewById(R.id.errorContainer),new FuturesOtherNetRetryListener(this),3);
        }
    }
}
