/*
 * Retry button used after a request timeout. A tap calls loadDetail again with the news id held by
 * the DetailErrorListener that created it.
 */
package com.ixrelor.nonferrous.activity.message;

import android.view.View;

class NetworkRetryListener implements View.OnClickListener {

    final DetailErrorListener listener;
    NetworkRetryListener(DetailErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.activity.loadDetail(listener.newsId);
    }
}
