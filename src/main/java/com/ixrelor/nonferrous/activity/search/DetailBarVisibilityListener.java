/*
 * Ties the detail screen's title bar to scrolling: HideOnScrollListener's onHide removes the bar
 * with GONE, which frees its space, and onShow brings it back.
 */
package com.ixrelor.nonferrous.activity.search;

import android.view.View;

import com.ixrelor.nonferrous.view.HideOnScrollListener;

class DetailBarVisibilityListener extends HideOnScrollListener {
    final SearchDetailActivity activity;
    DetailBarVisibilityListener(SearchDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onHide() {
        activity.titleBar.setVisibility(View.GONE);
    }

    @Override
    public void onShow() {
        activity.titleBar.setVisibility(View.VISIBLE);
    }
}
