/*
 * Pull-to-refresh handler for the public news list. It allows a pull only when the list is
 * scrolled to its top and reloads the news when a refresh starts.
 */
package com.ixrelor.nonferrous.activity.account;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class NewsListPtrHandler extends PtrDefaultHandler {
    final PublicNewsListActivity activity;

    NewsListPtrHandler(PublicNewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The load-more footer is reset before reloading. Its first flag is true only when no
        // items are loaded yet, and its second flag is always true here.
        activity.loadMoreContainer.loadMoreFinish(activity.newsItems.isEmpty(), true);
        activity.loadNews(null);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
            View header) {
        // The check uses the activity's list view instead of the content view passed in, so only
        // the list's scroll position decides whether a pull may begin.
        return checkContentCanBePulledDown(frame, activity.listView, header);
    }

}
