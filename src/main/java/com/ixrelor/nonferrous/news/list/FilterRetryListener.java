/*
 * Retry handler for the offline error view; it reloads the price list with the fragment's last
 * tapped filter id.
 */
package com.ixrelor.nonferrous.news.list;

import android.view.View;

class FilterRetryListener implements View.OnClickListener {
    final PriceNewsListFragment fragment;

    FilterRetryListener(PriceNewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadPage(fragment.currentFilter);

    }
}
