/*
 * Load-more handler that asks the public news list to load the page following its last item.
 */
package com.ixrelor.nonferrous.activity.account;

/**
 * 公共news加载更多监听
 *
 */
class PublicNewsLoadMoreListener implements in.srain.cube.views.loadmore.LoadMoreHandler {
    
    final PublicNewsListActivity activity;
    
    PublicNewsLoadMoreListener(PublicNewsListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onLoadMore(in.srain.cube.views.loadmore.LoadMoreContainer loadMoreView) {
        // Does nothing on an empty list; otherwise the last item's pubTime, as a string, is the
        // paging cursor.
        if(activity.newsItems.size() != 0)
            activity.loadNews(activity.newsItems.get(activity.newsItems.size() - 1).getPubTime() + "");
    }
}
