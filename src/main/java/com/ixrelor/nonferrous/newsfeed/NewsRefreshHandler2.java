/*
 * Pull-to-refresh handler for MacroPriceFragment. A pull may start only when the fragment's
 * ListView can be pulled down.
 */
package com.ixrelor.nonferrous.newsfeed;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class NewsRefreshHandler2 extends PtrDefaultHandler {
    final MacroPriceFragment owner;

    NewsRefreshHandler2(MacroPriceFragment owner2) {
        owner = owner2;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Reopens paging first, so load-more works again after an earlier page ended the list.
        // Then it reloads with a null second argument instead of a paging key.
        owner.loadMoreContainer.loadMoreFinish(owner.items.isEmpty(), true);
        owner.loadNewsList(owner.sccid, null);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, owner.listView, header);
    }
}
