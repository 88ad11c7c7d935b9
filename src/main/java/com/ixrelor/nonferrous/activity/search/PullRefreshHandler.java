/*
 * Pull-to-refresh handler for the result list; a pull reloads the first page for the current
 * search text.
 */
package com.ixrelor.nonferrous.activity.search;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PullRefreshHandler implements PtrHandler {
    final SearchAndOrderActivity activity;

    PullRefreshHandler(SearchAndOrderActivity searchactivity) {
        activity = searchactivity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout pullrefreshlayout, View view, View view1) {
        // Checks newsListView instead of the content view passed in, so a pull starts only when
        // that list is at its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(pullrefreshlayout, activity.newsListView, view1);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout pullrefreshlayout) {
        activity.searchStatus = "";
        activity.pageNumber = 1;
        // Resets the footer to "not empty, more to load", so paging works again after an earlier
        // last page.
        activity.loadMoreContainer.loadMoreFinish(false, true);
        activity.searchProducts(activity.searchEdit.getText().toString().trim(), (new StringBuilder()).append("").append(activity.pageNumber).toString(), "1");
    }
}
