/*
 * Load-more handler that asks the activity for the next page of records, keyed by the id of the
 * last loaded record. It needs at least one record to be present; on an empty list the last-index
 * lookup throws.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import com.meltalia.integral.mymodule.app2.model.ScoreItemInfo;

class ExchangeRecordLoadMoreListener implements in.srain.cube.views.loadmore.LoadMoreHandler {

    private final ExchangeRecordActivity activity;

    ExchangeRecordLoadMoreListener(ExchangeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(in.srain.cube.views.loadmore.LoadMoreContainer container) {
        // 以最后一条记录的 id 作为下一页的起点
        activity.loadRecords(((ScoreItemInfo) activity.records.get(activity.records.size() - 1)).getId() + "");
    }
}
