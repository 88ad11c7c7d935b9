/*
 * Lets a pull start only when the list is scrolled to its top. On refresh it re-enables load-more
 * and requests the first page of the fragment's category.
 */
package com.meltalia.integral.mymodule.app2.giftlist;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PullRefreshHandler implements PtrHandler {
    final IntegralListFragment fragment;

    PullRefreshHandler(IntegralListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.listView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Resets the footer to not empty, more available, before the list is reloaded from page
        // one.
        fragment.loadMoreContainer.loadMoreFinish(false, true);
        if("all".equals(fragment.type))
            fragment.loadAllItems(null);
        else
            fragment.loadItems(fragment.type, null);
    }
}
