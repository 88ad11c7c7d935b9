/*
 * Error callback for a push-status load. On a timeout or network error it reveals the error
 * container and installs a retry that reloads the same info type.
 */
package com.ixrelor.nonferrous.activity.account;

import android.view.View;

import com.android.volley.NetworkError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.ixrelor.nonferrous.R;

class PushInfoErrorListener implements Response.ErrorListener {
    final PushSettingActivity activity;
    /**
     * Info type of the failed request; both retry listeners read it, so the retry asks for the
     * same list.
     */
    final int infoType;

    PushInfoErrorListener(PushSettingActivity activity, int infoType) {
        this.activity = activity;
        this.infoType = infoType;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Both TimeoutError and NetworkError show layout code 2 with a retry for the same info type; other errors
        // show nothing.
        if (error instanceof TimeoutError) {
            this.activity.findViewById(R.id.errorContainer).setVisibility(
                    View.VISIBLE);
            this.activity.showErrorLayout(
                    this.activity.findViewById(R.id.errorContainer),
                    new PushInfoNetRetryListener(this), 2);
        } else if (error instanceof NetworkError) {
            // In Volley, NoConnectionError is a subclass of NetworkError, so a missing connection
            // also reaches this branch.
            this.activity.findViewById(R.id.errorContainer).setVisibility(
                    View.VISIBLE);
            this.activity.showErrorLayout(
                    this.activity.findViewById(R.id.errorContainer),
                    new PushInfoServerRetryListener(this), 2);
        }
    }
}
