/*
 * Loads the next page when the footer asks for more, using the collect time of the last loaded
 * item as the cursor. When no items are loaded, nothing is requested.
 */
package com.ixrelor.nonferrous.account.fragment;

import com.ixrelor.nonferrous.model.NewsItem;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class CollectLoadMoreListener implements LoadMoreHandler
{
    final CollectFragment owner;
    
    CollectLoadMoreListener(CollectFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer)
    {

        if (owner.items.size() == 0)
        {
            return;
        }
        owner.loadList(((NewsItem) owner.items.get(owner.items.size() - 1)).getCollectTime() + "");        
    }
}
