/*
 * Retry for the offline error layout. A click repeats loadNews with the sccid and newsKey captured
 * when the network was missing, so the same page is requested.
 */
package com.ixrelor.nonferrous.statistics.news;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final NewsListFragment fragment;
    final int sccid;
    final String newsKey;

    RetryClickListener(NewsListFragment fragment, int sccid, String newsKey) {
        this.fragment = fragment;
        this.sccid = sccid;
        this.newsKey = newsKey;
    }

    @Override
    public void onClick(View v) {
        fragment.loadNews(sccid, newsKey);
    }
}
