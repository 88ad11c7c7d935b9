/*
 * Loads the next page when the list footer asks for more, using the newskey of the last loaded
 * item as the cursor.
 */
package com.ixrelor.nonferrous.futures.news;

import com.ixrelor.nonferrous.model.NewsItem;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class FuturesOtherLoadMoreHandler implements LoadMoreHandler {

    final FuturesOtherFragment fragment;

    FuturesOtherLoadMoreHandler(FuturesOtherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer frame) {
        // Assumes the adapter holds at least one item.
        NewsItem item = (NewsItem) fragment.adapter.getItem(fragment.adapter.getCount() - 1);
        String newsKey = item.getNewsKey() + "";
        fragment.loadNews(newsKey);
    }
}
