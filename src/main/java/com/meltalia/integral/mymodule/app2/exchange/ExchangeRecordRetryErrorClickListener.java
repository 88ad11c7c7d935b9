/*
 * Retry handler created by the record error listener. It reloads the first page through that
 * listener's activity, using a null filter.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.view.View;

class ExchangeRecordRetryErrorClickListener implements View.OnClickListener {

    private final ExchangeRecordErrorListener parent;

    ExchangeRecordRetryErrorClickListener(ExchangeRecordErrorListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.loadRecords(null);
    }
}
