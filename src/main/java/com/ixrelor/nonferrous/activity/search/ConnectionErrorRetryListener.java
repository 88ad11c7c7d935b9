/*
 * Retry click for the no-network error view that SearchErrorListener shows; tapping it asks the
 * activity to load the hot words again.
 */
package com.ixrelor.nonferrous.activity.search;

import android.view.View;

class ConnectionErrorRetryListener implements View.OnClickListener {
    final SearchErrorListener errorListener;

    ConnectionErrorRetryListener(SearchErrorListener searcherrorlistener) {
        errorListener = searcherrorlistener;
    }

    public void onClick(View view) {
        errorListener.activity.requestHotWords();
    }
}
