package com.ixrelor.nonferrous.activity.account;

import android.view.View;

import in.srain.cube.views.ptr.c_2;
import in.srain.cube.views.ptr.d;

class NewsListPtrHandler extends c_2 {
    final PublicNewsListActivity activity;

    NewsListPtrHandler(PublicNewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d frame) {
        activity.loadMoreContainer.a(activity.newsItems.isEmpty(), true);
        // Pull-to-refresh calls loadNews with a null argument.
        activity.loadNews(null);
    }

    @Override
    public boolean a(d frame, View content,
            View header) {
        // Whether a pull starts is checked against the list view, not the content view passed in.
        return b(frame, activity.listView, header);
    }

}
