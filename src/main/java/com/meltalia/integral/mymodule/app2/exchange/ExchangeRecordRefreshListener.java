/*
 * Pull-to-refresh handler for the record list. It allows a pull only when the list can be pulled
 * down from its top, and on refresh it reloads the first page.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.view.View;

final class ExchangeRecordRefreshListener implements in.srain.cube.views.ptr.PtrHandler {

    private final ExchangeRecordActivity activity;

    ExchangeRecordRefreshListener(ExchangeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(in.srain.cube.views.ptr.PtrFrameLayout frame, View content, View header) {
        // The check uses the activity's recordListView instead of the content view passed in.
        return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.recordListView, header);
    }

    @Override
    public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
        // Load-more state is reset to "more available" before the reload, so paging can resume
        // once the first page returns.
        activity.loadMoreContainer.loadMoreFinish(activity.records.isEmpty(), true);
        activity.loadRecords(null);
    }
}
