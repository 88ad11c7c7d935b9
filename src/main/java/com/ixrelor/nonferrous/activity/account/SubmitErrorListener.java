/*
 * Handles a failed feedback submission by showing the error container, with a retry that sends the
 * feedback again on a timeout or a network error.
 */
package com.ixrelor.nonferrous.activity.account;

import android.view.View;

import com.ixrelor.nonferrous.R;

class SubmitErrorListener implements com.android.volley.Response.ErrorListener {
    final IdeaBackActivity activity;

    SubmitErrorListener(IdeaBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // The container is made visible before the error type is checked, so it appears for every
        // error. Only timeout and network errors fill it with a retry layout.
        activity.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
        if (error instanceof com.android.volley.TimeoutError) {
            activity.showErrorLayout(activity.findViewById(R.id.errorContainer),
                    new ServerErrorRetryListener2(this), 2);
        } else if (error instanceof com.android.volley.NetworkError) {
            activity.showErrorLayout(activity.findViewById(R.id.errorContainer),
                    new NetworkErrorRetryListener(this), 0);
        }
    }

}
