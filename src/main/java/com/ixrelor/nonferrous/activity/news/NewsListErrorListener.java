package com.ixrelor.nonferrous.activity.news;

import android.view.View;

import com.android.volley.NetworkError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.ixrelor.nonferrous.R;

/**
 * Shows the error container and chooses a retry layout by error type.
 */
class NewsListErrorListener implements ErrorListener {
    final ChoiceNewsListActivity activity;

    NewsListErrorListener(ChoiceNewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.activity.refreshLayout.refreshComplete();
        activity.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
        this.activity.refreshLayout.refreshComplete();
        // Server and network errors get different retry listeners and layout modes, 2 and 0. Any
        // other error type shows the container with no retry attached.
        if (volleyError instanceof TimeoutError) {
            this.activity.showErrorLayout(activity.findViewById(R.id.errorContainer), new NewsListServerErrorRetry(this), 2);
        } else if (volleyError instanceof NetworkError) {
            this.activity.showErrorLayout(activity.findViewById(R.id.errorContainer), new NewsListNetworkErrorRetry(this), 0);
        }
    }
}
