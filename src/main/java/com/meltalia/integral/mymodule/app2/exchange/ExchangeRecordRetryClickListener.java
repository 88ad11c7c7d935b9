/*
 * Retry button handler that reloads the record list from the first page by calling loadRecords
 * with a null filter.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.view.View;

final class ExchangeRecordRetryClickListener implements View.OnClickListener {

    private final ExchangeRecordActivity activity;

    ExchangeRecordRetryClickListener(ExchangeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadRecords(null);
    }
}
