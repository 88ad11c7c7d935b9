/*
 * Retry click handler for timeout failures. It reloads the same page that failed, using the sccid
 * and newsKey kept by NewsErrorListener.
 */
package com.ixrelor.nonferrous.statistics.news;

import android.view.View;

class ErrorRetryClickListener implements View.OnClickListener {
    final NewsErrorListener handler;

    ErrorRetryClickListener(NewsErrorListener handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.fragment.loadNews(handler.sccid, handler.newsKey);
    }
}
