/*
 * Handles a failed request for the personal screen's permissions. Timeout and network errors
 * reveal the error container with a retry button that calls loadPermissions again, and any other
 * VolleyError leaves the screen unchanged.
 */
package com.ixrelor.nonferrous.activity.account;

import android.view.View;

import com.ixrelor.nonferrous.R;

class PersonalErrorListener implements com.android.volley.Response.ErrorListener {
    final PersonalActivity activity;

    PersonalErrorListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        if (error instanceof com.android.volley.TimeoutError) {
            activity.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
            activity.showErrorLayout(activity
                            .findViewById(R.id.errorContainer),
                    new PersonalServerErrorRetryListener(this), 2);
        } else if (error instanceof com.android.volley.NetworkError) {
            activity.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
            activity.showErrorLayout(activity
                            .findViewById(R.id.errorContainer),
                    new PersonalNetworkErrorRetryListener(this), 2);
        }
    }

}
