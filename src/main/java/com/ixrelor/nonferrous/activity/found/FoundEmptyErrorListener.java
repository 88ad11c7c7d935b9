/*
 * Volley error listener that does nothing with any error, leaving the activity's layouts
 * untouched, unlike FoundErrorListener, which switches to an error view.
 */
package com.ixrelor.nonferrous.activity.found;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FoundEmptyErrorListener implements Response.ErrorListener {
    final FoundAndOrderActivity activity;

    FoundEmptyErrorListener(FoundAndOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
