package com.ixrelor.nonferrous.news.list;

import android.view.View;

/**
 * Retry button for the type 2 error layout. It reloads the price list with the last filter.
 */
class NetworkRetryListener implements View.OnClickListener {
    final ListErrorListener errorListener;

    NetworkRetryListener(ListErrorListener listErrorListener) {
        errorListener = listErrorListener;
    }

    @Override
    public void onClick(View v) {
        errorListener.fragment.loadPage(errorListener.fragment.currentFilter);
    }
}
