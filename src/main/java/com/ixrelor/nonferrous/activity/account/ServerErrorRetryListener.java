/*
 * Retry button for the server error layout on the push news list; it reloads the news by calling
 * loadNews with null.
 */
package com.ixrelor.nonferrous.activity.account;

import android.view.View;

class ServerErrorRetryListener implements View.OnClickListener {
    final PushNewsErrorListener parent;

    ServerErrorRetryListener(PushNewsErrorListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        this.parent.activity.loadNews(null);
    }
}
