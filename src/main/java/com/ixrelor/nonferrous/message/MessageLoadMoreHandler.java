/*
 * Load-more callback for MessageListFragment. It asks loadMessages for the page after the last
 * shown item, passing that item's newsKey and pubTime as strings.
 */
package com.ixrelor.nonferrous.message;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class MessageLoadMoreHandler implements LoadMoreHandler {


    final MessageListFragment owner;


    MessageLoadMoreHandler(final MessageListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        // With no items there is no key to page from, so nothing is requested.
        if (!owner.items.isEmpty()) {
            owner.loadMessages(
                    owner.items.get(owner.items.size() - 1)
                            .getNewsKey() + "",
                    owner.items.get(owner.items.size() - 1)
                            .getPubTime() + "");
        }
    }
}
