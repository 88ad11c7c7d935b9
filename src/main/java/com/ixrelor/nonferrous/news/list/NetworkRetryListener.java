package com.ixrelor.nonferrous.news.list;

import android.view.View;

/**
 * Retry button for the type 2 error layout. It calls reloadData with a null argument.
 */
class NetworkRetryListener implements View.OnClickListener {
    final ListErrorListener errorListener;

    NetworkRetryListener(ListErrorListener listErrorListener) {
        errorListener = listErrorListener;
    }

    @Override
    public void onClick(View v) {
        errorListener.fragment.reloadData(null);
    }
}
