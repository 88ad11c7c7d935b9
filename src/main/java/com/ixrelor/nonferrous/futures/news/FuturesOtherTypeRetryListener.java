/*
 * Retry tap for the timeout error view set by FuturesOtherErrorListener. It reloads the first page
 * and resets the load-more footer to not empty, with more to load.
 */
package com.ixrelor.nonferrous.futures.news;

import android.view.View;

class FuturesOtherTypeRetryListener implements View.OnClickListener {

    final FuturesOtherErrorListener errorListener;

    FuturesOtherTypeRetryListener(FuturesOtherErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void onClick(View v) {
        errorListener.fragment.loadNews(null);
        errorListener.fragment.loadMoreContainer.loadMoreFinish(
                false, true);
    }
}
