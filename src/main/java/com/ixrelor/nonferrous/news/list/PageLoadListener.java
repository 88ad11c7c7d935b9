package com.ixrelor.nonferrous.news.list;

/**
 * Advances pageIndex before loading, so the request reads the next page number.
 */
class PageLoadListener implements in.srain.cube.views.loadmore.g {
    final PriceNewsListFragment fragment;

    PageLoadListener(PriceNewsListFragment priceNewsListFragment) {
        fragment = priceNewsListFragment;
    }

    @Override
    public void a(in.srain.cube.views.loadmore.a_2 frame) {
        fragment.pageIndex++;
        fragment.loadPage(fragment.currentFilter);
    }
}
