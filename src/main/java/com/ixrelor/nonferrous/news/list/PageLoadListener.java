/*
 * Loads the next price page when the list reaches its end. It increments pageIndex, which
 * PriceListRequest sends as page, and reloads with the current filter.
 */
package com.ixrelor.nonferrous.news.list;

class PageLoadListener implements in.srain.cube.views.loadmore.LoadMoreHandler {
    final PriceNewsListFragment fragment;

    PageLoadListener(PriceNewsListFragment priceNewsListFragment) {
        fragment = priceNewsListFragment;
    }

    @Override
    public void onLoadMore(in.srain.cube.views.loadmore.LoadMoreContainer frame) {
        fragment.pageIndex++;
        fragment.loadPage(fragment.currentFilter);
    }
}
