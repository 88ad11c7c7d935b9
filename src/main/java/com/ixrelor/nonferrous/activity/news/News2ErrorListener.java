/*
 * Turns a failed channel list request into a visible error layout, choosing the status and retry
 * listener by Volley error type.
 */
package com.ixrelor.nonferrous.activity.news;

import android.view.View;

import com.ixrelor.nonferrous.R;

class News2ErrorListener implements com.android.volley.Response.ErrorListener {

    final News2Activity activity;

    News2ErrorListener(News2Activity a) {
        this.activity = a;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError err) {
        // The container is made visible before showErrorLayout fills it.
        this.activity.findViewById(R.id.errorContainer).setVisibility(
                View.VISIBLE);
        // Passes status 2 for timeouts, 3 for network errors and 0 otherwise; every retry listener
        // reloads the same channel list.
        if (err instanceof com.android.volley.TimeoutError) {
            this.activity.showErrorLayout(
                    this.activity.findViewById(R.id.errorContainer),
                    new News2ContentErrorRetryListener(this), 2);
        } else if (err instanceof com.android.volley.NetworkError) {
            // Volley's NoConnectionError subclasses NetworkError, so it is handled here.
            this.activity.showErrorLayout(
                    this.activity.findViewById(R.id.errorContainer),
                    new News2NetErrorRetryListener(this), 3);
        } else {
            this.activity.showErrorLayout(
                    this.activity.findViewById(R.id.errorContainer),
                    new News2DefaultErrorRetryListener(this), 0);
        }
    }

}
