/*
 * Handles a failed detail request: it shows the error container, hides the progress bar and wires
 * up a retry button. It keeps the news id so either retry listener can call loadDetail for the
 * same item.
 */
package com.ixrelor.nonferrous.activity.message;

import android.view.View;

import com.android.volley.NetworkError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.ixrelor.nonferrous.R;

class DetailErrorListener implements Response.ErrorListener {

    final DeadlinesNoteActivity activity;
    final String newsId;

    DetailErrorListener(DeadlinesNoteActivity activity, String id) {
        this.activity = activity;
        this.newsId = id;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.progressbar).setVisibility(View.GONE);
        // A timeout gets NetworkRetryListener with argument 2. Any other error, including
        // NetworkError and its subclasses such as NoConnectionError, gets ServerRetryListener with
        // argument 0.
        if (error instanceof TimeoutError) {
            activity.showErrorLayout(activity.findViewById(R.id.errorContainer),
                    new NetworkRetryListener(this), 2);
        } else if (error instanceof NetworkError) {
            activity.showErrorLayout(activity.findViewById(R.id.errorContainer),
                    new ServerRetryListener(this), 0);
        } else {
            activity.showErrorLayout(activity.findViewById(R.id.errorContainer),
                    new ServerRetryListener(this), 0);
        }
    }

}
