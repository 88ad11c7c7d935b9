/*
 * Loads the next page when the list reaches its end: pageNumber is bumped first, then the current
 * search text is searched with that page.
 */
package com.ixrelor.nonferrous.activity.search;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class LoadMoreListener implements LoadMoreHandler {
    final SearchAndOrderActivity activity;

    LoadMoreListener(SearchAndOrderActivity searchactivity) {
        activity = searchactivity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadmoreview) {
        // SearchResponseListener later overwrites pageNumber with the page value the server
        // returns.
        activity.pageNumber = 1 + activity.pageNumber;
        activity.searchProducts(activity.searchEdit.getText().toString().trim(), (new StringBuilder()).append("").append(activity.pageNumber).toString(), "1");
    }
}
