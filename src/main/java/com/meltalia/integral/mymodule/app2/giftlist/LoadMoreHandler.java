/*
 * Requests the next page when the list footer asks for more. It passes the id of the last loaded
 * item as the paging id and picks the "all" or the per-category request by the fragment's type.
 */
package com.meltalia.integral.mymodule.app2.giftlist;

import com.meltalia.integral.mymodule.app2.model.ScoreItemInfo;

import in.srain.cube.views.loadmore.LoadMoreContainer;

class LoadMoreHandler implements in.srain.cube.views.loadmore.LoadMoreHandler {
    final IntegralListFragment fragment;

    LoadMoreHandler(IntegralListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        if("all".equals(fragment.type))
        {
            // Nothing is requested with zero or one item; for a last item with id 42 the paging id
            // sent is "42".
            if(fragment.items.size() > 1)
            {
                ScoreItemInfo item = (ScoreItemInfo)fragment.items.get(-1 + fragment.items.size());
                fragment.loadAllItems((new StringBuilder()).append("").append(item.getId()).toString());
            }
        } else
        if(fragment.items.size() > 1)
        {
            ScoreItemInfo item = (ScoreItemInfo)fragment.items.get(-1 + fragment.items.size());
            fragment.loadItems(fragment.type, (new StringBuilder()).append("").append(item.getId()).toString());
        }
    }
}
