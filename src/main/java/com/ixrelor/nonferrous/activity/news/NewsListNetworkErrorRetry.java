/*
 * Retry click handler installed for non-timeout list errors. It reloads the news list with a null
 * key, so no newskey parameter is sent.
 */
package com.ixrelor.nonferrous.activity.news;

import android.view.View;

class NewsListNetworkErrorRetry implements View.OnClickListener {
    final NewsListErrorListener errorListener;

    NewsListNetworkErrorRetry(NewsListErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void onClick(View v) {
        this.errorListener.activity.loadNewsList(null);
    }
}
