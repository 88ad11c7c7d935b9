/*
 * Error listener that ignores every failure, so a request using it leaves the screen unchanged
 * when it fails.
 */
package com.ixrelor.nonferrous.activity.search;

class EmptyErrorListener implements com.android.volley.Response.ErrorListener {
    final SearchAndOrderActivity activity;

    EmptyErrorListener(SearchAndOrderActivity searchactivity) {
        activity = searchactivity;
    }

    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
    }
}
