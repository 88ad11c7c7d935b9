package com.meltalia.integral.mymodule.app2.exchange;

import android.view.View;

final class ExchangeRecordRefreshListener implements in.srain.cube.views.ptr.g {

    private final ExchangeRecordActivity activity;

    ExchangeRecordRefreshListener(ExchangeRecordActivity activity) {
        this.activity = activity;
    }

    /**
     * Checks against recordListView rather than the content view passed in.
     */
    @Override
    public boolean a(in.srain.cube.views.ptr.d frame, View content, View header) {
        return in.srain.cube.views.ptr.c_2.b(frame, activity.recordListView, header);
    }

    @Override
    public void a(in.srain.cube.views.ptr.d frame) {
        // A null filter reloads from the first page, and the response then replaces records.
        activity.loadMoreContainer.a(activity.records.isEmpty(), true);
        activity.loadRecords(null);
    }
}
