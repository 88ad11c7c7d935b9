package com.ixrelor.nonferrous.activity.news;

import android.view.View;

/**
 * Pull-to-refresh handler for the choice news list.
 */
class ChoiceNewsRefreshHandler extends in.srain.cube.views.ptr.c_2 {

    final ChoiceNewsListActivity activity;

    ChoiceNewsRefreshHandler(ChoiceNewsListActivity a) {
        this.activity = a;
    }

    @Override
    public void a(in.srain.cube.views.ptr.d frame) {
        // Passes whether the list is currently empty before the reload starts.
        this.activity.loadMoreContainer.a(this.activity.newsList.isEmpty(),
                true);
        // Null rather than an item id, unlike load-more, which passes the last item's id.
        this.activity.loadNewsList(null);
    }

    @Override
    public boolean a(in.srain.cube.views.ptr.d frame, View content, View header) {
        // Checks against the activity's list view rather than the content view passed in.
        return in.srain.cube.views.ptr.c_2.b(frame, this.activity.listView,
                header);
    }

}
