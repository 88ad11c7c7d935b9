/*
 * Applies a date picked in a list dialog by setting the date label, which PriceListRequest sends
 * with slashes turned into dashes, and reloads from page 0.
 */
package com.ixrelor.nonferrous.news.list;

import com.ixrelor.nonferrous.view.ListSelectDialog;

class DateFilterCallback implements ListSelectDialog.OnSelectListener {
    final PriceNewsListFragment fragment;

    DateFilterCallback(PriceNewsListFragment priceNewsListFragment) {
        fragment = priceNewsListFragment;
    }

    @Override
    public void onSelect(String[] selected) {
        fragment.dateText.setText(selected[0]);
        fragment.pageIndex = 0;
        fragment.loadPage(fragment.currentFilter);
    }
}
