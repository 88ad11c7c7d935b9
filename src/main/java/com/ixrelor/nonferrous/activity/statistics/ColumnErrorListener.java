/*
 * Receives failures of the column-list request that StatisticsActivity.loadStatistics sends, and
 * checks whether the Volley error is a timeout or a missing network connection.
 */
package com.ixrelor.nonferrous.activity.statistics;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

class ColumnErrorListener implements Response.ErrorListener {
    final StatisticsActivity activity;
    ColumnErrorListener(StatisticsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        if (error instanceof TimeoutError) {
        } else if (error instanceof NoConnectionError) {
        }
    }
}
