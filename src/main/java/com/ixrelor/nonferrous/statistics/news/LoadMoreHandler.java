/*
 * Paging callback for the list's load-more footer. It asks NewsListFragment for the page after the
 * last shown item, using that item's newsKey as the cursor.
 */
package com.ixrelor.nonferrous.statistics.news;

import in.srain.cube.views.loadmore.LoadMoreContainer;

class LoadMoreHandler implements in.srain.cube.views.loadmore.LoadMoreHandler {
    final NewsListFragment fragment;

    LoadMoreHandler(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreView) {
        if(fragment.newsList.size() != 0) {
            // For example, a last key of 5012 becomes loadNews(sccid, "5012") and is sent as
            // newskey=5012. An empty list is skipped because it has no cursor, and pull-to-refresh
            // loads the first page instead.
            fragment.loadNews(fragment.sccid, fragment.newsList.get(fragment.newsList.size() - 1).getNewsKey() + "");
        }
    }
}
