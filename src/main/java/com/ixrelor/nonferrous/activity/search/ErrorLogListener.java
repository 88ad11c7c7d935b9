/*
 * Logs a failed Volley request without telling the user, tagged with this class's simple name.
 */
package com.ixrelor.nonferrous.activity.search;

import android.util.Log;

class ErrorLogListener implements com.android.volley.Response.ErrorListener{
final SearchDetailActivity activity;
    ErrorLogListener(SearchDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // Log.e rejects a null message, so errors without one are skipped.
        if (error.getMessage() != null)
            Log.e(getClass().getSimpleName(), error.getMessage());
    }
}
