package com.ixrelor.nonferrous.news.list;

import android.view.View;

/**
 * Retry button for the type 0 error layout. It reloads the price list with the last filter.
 */
class ServerRetryListener implements View.OnClickListener {
    final ListErrorListener errorListener;

    ServerRetryListener(ListErrorListener listErrorListener) {
        errorListener = listErrorListener;
    }

    @Override
    public void onClick(View v) {
        errorListener.fragment.loadPage(errorListener.fragment.currentFilter);
    }
}
