/*
 * Volley error callback for the record list that ends the pull-to-refresh, shows the error
 * container and wires its retry action to reload the first page.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.view.View;

import com.meltalia.integral.mymodule.app2.R;

final class ExchangeRecordErrorListener implements com.android.volley.Response.ErrorListener {

    final ExchangeRecordActivity activity;

    ExchangeRecordErrorListener(ExchangeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // The refresh is completed here so the pull-to-refresh state does not stay active after
        // the failure.
        activity.refreshContainer.refreshComplete();
        activity.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
        activity.showErrorState(activity.findViewById(R.id.errorContainer),
                new ExchangeRecordRetryErrorClickListener(this), 0);
    }
}
