/*
 * Retry button for NewsListFragment's no-network layout; a click reloads the first page.
 */
package com.ixrelor.nonferrous.news.list;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final NewsListFragment fragment;

    RetryClickListener(NewsListFragment newsListFragment) {
        fragment = newsListFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadPage(null);
    }
}
