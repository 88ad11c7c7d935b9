/*
 * Runnable that starts a refresh on the record activity's refresh container, so the start can be
 * scheduled for later instead of run immediately.
 */
package com.meltalia.integral.mymodule.app2.exchange;

class ExchangeRecordStopLoadRunnable implements Runnable {

    private final ExchangeRecordActivity activity;

    ExchangeRecordStopLoadRunnable(ExchangeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshContainer.autoRefresh(false);
    }
}
