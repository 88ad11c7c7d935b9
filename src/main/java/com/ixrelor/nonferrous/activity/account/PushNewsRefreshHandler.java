/*
 * Pull-to-refresh handler for the push news list.
 */
package com.ixrelor.nonferrous.activity.account;

import android.view.View;

/**
 * 推送刷新
 *
 */
class PushNewsRefreshHandler extends in.srain.cube.views.ptr.PtrDefaultHandler {
    
    final PushNewsListActivity activity;
    
    PushNewsRefreshHandler(PushNewsListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
        
        // Resets load-more state with hasMore true before reloading, so paging works again after a
        // list that had ended.
        activity.loadMoreContainer.loadMoreFinish(activity.newsItems.isEmpty(), true);
        activity.loadNews(null);
    }
    
    @Override
    public boolean checkCanDoRefresh(in.srain.cube.views.ptr.PtrFrameLayout frame, View content,
            View header) {
        // Whether a pull is allowed is judged on the list view rather than on the passed content
        // view.
        return checkContentCanBePulledDown(frame, activity.listView, header);
    }
}
