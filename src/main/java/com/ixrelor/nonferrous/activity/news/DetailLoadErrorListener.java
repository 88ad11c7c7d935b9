/*
 * Error callback for the detail load request. It only prints the Volley error's stack trace and
 * leaves the activity's views, including its progress bar, unchanged.
 */
package com.ixrelor.nonferrous.activity.news;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class DetailLoadErrorListener implements ErrorListener {
    final DetailActivity activity;

    DetailLoadErrorListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        volleyError.printStackTrace();
    }
}
