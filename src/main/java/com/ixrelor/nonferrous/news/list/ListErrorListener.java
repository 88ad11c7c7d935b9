/*
 * Handles Volley errors for the price list. On a failure it shows the error container, stops the
 * pull-to-refresh spinner and asks the host News2Activity for an error layout whose retry button
 * reloads with the current filter. Its own onRetry starts a pull-to-refresh instead.
 */
package com.ixrelor.nonferrous.news.list;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.news.News2Activity;
import com.ixrelor.nonferrous.util.ErrorViewHandler;

class ListErrorListener extends ErrorViewHandler {
    final PriceNewsListFragment fragment;

    ListErrorListener(PriceNewsListFragment priceNewsListFragment, Context context, FrameLayout errorLayout) {
        super(context, errorLayout);
        fragment = priceNewsListFragment;
    }

    @Override
    public void onRetry() {
        fragment.refreshLayout.autoRefresh(true, 100);
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError statusError) {
        // The fragment may be detached by the time the request fails, and then there is nothing to
        // show.
        if (fragment.getActivity() == null) { return; }
        fragment.rootView2.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
        // Ends the refresh animation so the header does not keep spinning over the error.
        fragment.refreshLayout.refreshComplete();
        // Timeouts get retry layout type 2; every other error gets type 0.
        if (statusError instanceof com.android.volley.TimeoutError) {
            ((News2Activity)fragment.getActivity()).showErrorLayout(fragment.rootView2.findViewById(R.id.errorContainer), new NetworkRetryListener(ListErrorListener.this), 2);
        } else {
            ((News2Activity)fragment.getActivity()).showErrorLayout(fragment.rootView2.findViewById(R.id.errorContainer), new ServerRetryListener(ListErrorListener.this), 0);
        }
    }
}
