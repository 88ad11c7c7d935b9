/*
 * Reacts to a failed news list load: it ends the pull-to-refresh, shows the error container and
 * has the activity fill it with a retry handler.
 */
package com.ixrelor.nonferrous.activity.news;

import android.view.View;

import com.android.volley.Response.ErrorListener;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.ixrelor.nonferrous.R;

class NewsListErrorListener implements ErrorListener {
    final ChoiceNewsListActivity activity;

    NewsListErrorListener(ChoiceNewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.activity.refreshLayout.refreshComplete();
        // The error container is made visible before showErrorLayout receives it.
        activity.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
        this.activity.refreshLayout.refreshComplete();
        // Timeouts get layout mode 2; every other error gets mode 0. Both attach a retry.
        if (volleyError instanceof TimeoutError) {
            // The two retry handlers differ only in class, since both call loadNewsList(null); the
            // layout mode is what differs.
            this.activity.showErrorLayout(activity.findViewById(R.id.errorContainer), new NewsListServerErrorRetry(this), 2);
        } else {
            this.activity.showErrorLayout(activity.findViewById(R.id.errorContainer), new NewsListNetworkErrorRetry(this), 0);
        }
    }
}
