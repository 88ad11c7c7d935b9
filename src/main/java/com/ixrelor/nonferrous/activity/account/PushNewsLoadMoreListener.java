package com.ixrelor.nonferrous.activity.account;

/**
 * 加载更多监听
 *
 */
class PushNewsLoadMoreListener implements in.srain.cube.views.loadmore.g {
    
    final PushNewsListActivity activity;
    
    PushNewsLoadMoreListener(PushNewsListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void a(in.srain.cube.views.loadmore.a_2 loadMoreView) {
        if(activity.newsItems.size() != 0)
            activity.loadNews(activity.newsItems.get(activity.newsItems.size() - 1).getPubTime() + "");
    }
}
