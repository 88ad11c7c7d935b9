package com.ixrelor.nonferrous.news.list;

import android.view.View;

/**
 * Retry button for the type 0 error layout. It calls reloadData with a null argument.
 */
class ServerRetryListener implements View.OnClickListener {
    final ListErrorListener errorListener;

    ServerRetryListener(ListErrorListener listErrorListener) {
        errorListener = listErrorListener;
    }

    @Override
    public void onClick(View v) {
        errorListener.fragment.reloadData(null);
    }
}
