/*
 * Retry click for the timeout error view that SearchErrorListener shows; it requests the hot words
 * again.
 */
package com.ixrelor.nonferrous.activity.search;

import android.view.View;

class ServerErrorRetryListener implements View.OnClickListener {
    final SearchErrorListener errorListener;

    ServerErrorRetryListener(SearchErrorListener searcherrorlistener) {
        errorListener = searcherrorlistener;
    }

    public void onClick(View view) {
        errorListener.activity.requestHotWords();
    }
}
