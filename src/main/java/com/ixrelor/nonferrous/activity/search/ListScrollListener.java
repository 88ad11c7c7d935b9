/*
 * Hides hotLayout while the news list is near its top and shows it once the list has scrolled past
 * about one row; the callback's own arguments are ignored.
 */
package com.ixrelor.nonferrous.activity.search;

import android.view.View;
import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
    final SearchAndOrderActivity activity;

    ListScrollListener(SearchAndOrderActivity searchactivity) {
        activity = searchactivity;
    }

    public void onScrollStateChanged(AbsListView abslistview, int i) {
    }

    public void onScroll(AbsListView abslistview, int i, int j, int k) {
        View view = activity.newsListView.getChildAt(0);
        if (view != null) {
            int l = activity.newsListView.getFirstVisiblePosition();
            int i1 = view.getTop();
            // Estimates the scroll offset assuming equal row heights. With rows of 100 px, first
            // visible 1 and top -20, the offset is 20+100=120 ≥ 100, so hotLayout is visible. With
            // first visible 0 and top -30, the offset is 30, so it is gone.
            if (-i1 + view.getHeight() * l < view.getHeight())
                activity.hotLayout.setVisibility(View.GONE);
            else if (-i1 + view.getHeight() * l >= view.getHeight())
                activity.hotLayout.setVisibility(View.VISIBLE);
        }
    }
}
