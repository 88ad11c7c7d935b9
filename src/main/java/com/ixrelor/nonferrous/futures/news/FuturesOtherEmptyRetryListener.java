/*
 * Retry tap for the empty-list error view. It reloads the first page of news and resets the
 * load-more footer to not empty, with more to load.
 */
package com.ixrelor.nonferrous.futures.news;

import android.view.View;

class FuturesOtherEmptyRetryListener implements View.OnClickListener {

    final FuturesOtherResponseListener response;

    FuturesOtherEmptyRetryListener(FuturesOtherResponseListener response) {
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        response.fragment.loadNews(null);
        response.fragment.loadMoreContainer.loadMoreFinish(false, true);
    }
}
