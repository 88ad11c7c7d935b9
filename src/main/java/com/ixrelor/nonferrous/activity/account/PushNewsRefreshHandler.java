package com.ixrelor.nonferrous.activity.account;

import android.view.View;

/**
 * 推送刷新
 *
 */
class PushNewsRefreshHandler extends in.srain.cube.views.ptr.c_2 {
    
    final PushNewsListActivity activity;
    
    PushNewsRefreshHandler(PushNewsListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void a(in.srain.cube.views.ptr.d frame) {
        
        activity.loadMoreContainer.a(activity.newsItems.isEmpty(), true);
        activity.loadNews(null);
    }
    
    @Override
    public boolean a(in.srain.cube.views.ptr.d frame, View content,
            View header) {
        return b(frame, activity.listView, header);
    }
}
