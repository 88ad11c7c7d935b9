/*
 * Error callback for the push news list load. It stops the pull-to-refresh indicator, shows the
 * error container and puts a retry layout into it.
 */
package com.ixrelor.nonferrous.activity.account;

import android.view.View;

import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.ixrelor.nonferrous.R;

class PushNewsErrorListener implements com.android.volley.Response.ErrorListener {
    final PushNewsListActivity activity;
    
    PushNewsErrorListener(PushNewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Ending the refresh here keeps the list from staying in its refreshing state after a
        // failed load.
        this.activity.refreshLayout.refreshComplete();
        this.activity.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
        this.activity.refreshLayout.refreshComplete();
        // Timeouts get layout code 2 with a network retry; every other error gets code 0 with a
        // server retry.
        if (error instanceof TimeoutError) {
            // Both retry listeners end in loadNews(null); they differ only in the layout code
            // shown.
            View view = this.activity.findViewById(R.id.errorContainer);
            this.activity.showErrorLayout(view, new NetErrorRetryListener(
                    this), 2);
        } else {
            View view = this.activity.findViewById(R.id.errorContainer);
            this.activity.showErrorLayout(view, new ServerErrorRetryListener(
                    this), 0);
        }
    }
}
