/*
 * Retry button used for request errors other than timeouts. A tap reloads the same item through
 * the owning DetailErrorListener's activity and id.
 */
package com.ixrelor.nonferrous.activity.message;

import android.view.View;

class ServerRetryListener implements View.OnClickListener {

    final DetailErrorListener listener;

    ServerRetryListener(DetailErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.activity.loadDetail(listener.newsId);
    }
}
