/*
 * Volley failure callback for one news request. It ends the refresh spinner, shows the fragment's
 * error container and asks StatisticsActivity to draw an error layout with a retry click listener.
 * The failed request's sccid and newsKey are kept so either retry listener reloads exactly that
 * page.
 */
package com.ixrelor.nonferrous.statistics.news;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.statistics.StatisticsActivity;

class NewsErrorListener implements Response.ErrorListener {
    final NewsListFragment fragment;
    final int sccid;
    final String newsKey;

    NewsErrorListener(NewsListFragment fragment, int sccid, String newsKey) {
        this.fragment = fragment;
        this.sccid = sccid;
        this.newsKey = newsKey;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.refreshLayout.refreshComplete();

        fragment.rootView.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
        fragment.refreshLayout.refreshComplete();
        // Once the fragment is detached there is no StatisticsActivity to draw on, so only the
        // container is made visible.
        if (fragment.getActivity() == null) {
            return;
        }
        // Timeouts get layout type 2 and every other error type 0, each with a retry.
        if (error instanceof TimeoutError) {
            ((StatisticsActivity) fragment.getActivity()).showErrorLayout(fragment.rootView.findViewById(R.id.errorContainer), new ErrorRetryClickListener(this), 2);
        } else {
            ((StatisticsActivity) fragment.getActivity()).showErrorLayout(fragment.rootView.findViewById(R.id.errorContainer), new ErrorRetryTapListener(this), 0);
        }
    }
}
