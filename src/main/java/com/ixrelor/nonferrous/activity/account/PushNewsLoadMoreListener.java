/*
 * Load-more handler for the push news list that asks for the page following its last loaded item.
 */
package com.ixrelor.nonferrous.activity.account;

/**
 * 加载更多监听
 *
 */
class PushNewsLoadMoreListener implements in.srain.cube.views.loadmore.LoadMoreHandler {
    
    final PushNewsListActivity activity;
    
    PushNewsLoadMoreListener(PushNewsListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onLoadMore(in.srain.cube.views.loadmore.LoadMoreContainer loadMoreView) {
        // No-op on an empty list; otherwise the last item's pubTime string is the cursor.
        if(activity.newsItems.size() != 0)
            activity.loadNews(activity.newsItems.get(activity.newsItems.size() - 1).getPubTime() + "");
    }
}
