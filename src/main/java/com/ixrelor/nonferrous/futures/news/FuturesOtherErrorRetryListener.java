/*
 * Retry tap set for any Volley request error. It reloads the first page through the fragment and
 * resets the load-more footer to not empty, with more to load.
 */
package com.ixrelor.nonferrous.futures.news;

import android.view.View;

class FuturesOtherErrorRetryListener implements View.OnClickListener {

    final FuturesOtherErrorListener errorListener;

    FuturesOtherErrorRetryListener(FuturesOtherErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void onClick(View v) {
        errorListener.fragment.loadNews(null);
        errorListener.fragment.loadMoreContainer.loadMoreFinish(
                false, true);
    }
}
