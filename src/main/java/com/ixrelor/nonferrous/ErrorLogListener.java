/*
 * Volley error callback that prints each failed request's stack trace to standard error and does
 * nothing else.
 */
package com.ixrelor.nonferrous;

class ErrorLogListener implements com.android.volley.Response.ErrorListener {
    final MainActivity activity;

    ErrorLogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        error.printStackTrace();
    }
}
