/*
 * Loads the next news page when the list reaches its end, using the key of the last loaded item as
 * the paging cursor.
 */
package com.ixrelor.nonferrous.news.list;

class LoadMoreHandler implements in.srain.cube.views.loadmore.LoadMoreHandler {
    final NewsListFragment fragment;

    LoadMoreHandler(NewsListFragment newsListFragment) {
        fragment = newsListFragment;
    }

    @Override
    public void onLoadMore(in.srain.cube.views.loadmore.LoadMoreContainer frame) {
        // Needs at least one loaded item, since the cursor is read at index size minus one.
        fragment.loadPage(fragment.items.get(fragment.items.size() - 1).getNewsKey() + "");
    }
}
