/*
 * Retry click handler for the other request failures. Like the timeout handler, it repeats the
 * failed load with NewsErrorListener's sccid and newsKey.
 */
package com.ixrelor.nonferrous.statistics.news;

import android.view.View;

class ErrorRetryTapListener implements View.OnClickListener {
    final NewsErrorListener handler;

    ErrorRetryTapListener(NewsErrorListener handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.fragment.loadNews(handler.sccid, handler.newsKey);
    }
}
