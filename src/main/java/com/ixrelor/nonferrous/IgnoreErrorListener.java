/*
 * Volley error callback with an empty handler, so a failed request produces no log and no visible
 * reaction.
 */
package com.ixrelor.nonferrous;

class IgnoreErrorListener implements com.android.volley.Response.ErrorListener {
    final MainActivity activity;

    IgnoreErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
    }
}
