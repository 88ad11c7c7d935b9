/*
 * Load-more callback for MacroPriceFragment. It asks loadNewsList for the page after the last
 * shown item, passing the fragment's sccid and that item's newsKey as a string. Nothing is
 * requested while the list is empty.
 */
package com.ixrelor.nonferrous.newsfeed;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class NewsLoadMoreHandler implements LoadMoreHandler {
    final MacroPriceFragment owner;

    NewsLoadMoreHandler(MacroPriceFragment owner2) {
        owner = owner2;
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        if (!owner.items.isEmpty()) {
            owner.loadNewsList(owner.sccid,
                    owner.items.get(owner.items.size() - 1).getNewsKey() + "");
        }
    }
}
