/*
 * Runs pull-to-refresh for the choice news list: a refresh resets the load-more state and reloads
 * with no last id, and a pull is allowed only when the list can be pulled down.
 */
package com.ixrelor.nonferrous.activity.news;

import android.view.View;

class ChoiceNewsRefreshHandler extends in.srain.cube.views.ptr.PtrDefaultHandler {

    final ChoiceNewsListActivity activity;

    ChoiceNewsRefreshHandler(ChoiceNewsListActivity a) {
        this.activity = a;
    }

    @Override
    public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
        // Marks load-more as finished, passing whether the list is empty and that more items may
        // follow, so paging can resume after the refresh.
        this.activity.loadMoreContainer.loadMoreFinish(this.activity.newsList.isEmpty(),
                true);
        this.activity.loadNewsList(null);
    }

    @Override
    public boolean checkCanDoRefresh(in.srain.cube.views.ptr.PtrFrameLayout frame, View content, View header) {
        // Checks the activity's list view instead of the content view passed in.
        return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, this.activity.listView,
                header);
    }

}
