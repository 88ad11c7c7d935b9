/*
 * Retry click handler installed for timeout errors on the news list. It reloads the list with a
 * null key, the same call as the network retry.
 */
package com.ixrelor.nonferrous.activity.news;

import android.view.View;

class NewsListServerErrorRetry implements View.OnClickListener {
    final NewsListErrorListener errorListener;

    NewsListServerErrorRetry(NewsListErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void onClick(View v) {
        this.errorListener.activity.loadNewsList(null);
    }
}
