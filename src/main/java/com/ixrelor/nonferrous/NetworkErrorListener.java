/*
 * Volley error callback that prints the stack trace of each failed request to standard error and
 * takes no further action.
 */
package com.ixrelor.nonferrous;

class NetworkErrorListener implements com.android.volley.Response.ErrorListener {
    final MainActivity activity;

    NetworkErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        volleyError.printStackTrace();
    }
}
