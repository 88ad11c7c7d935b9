/*
 * Retry button for the timeout error layout on the push news list; it reloads the news by calling
 * loadNews with null.
 */
package com.ixrelor.nonferrous.activity.account;

import android.view.View;

/**
 * 错误页面，刷新事件
 */

class NetErrorRetryListener implements View.OnClickListener {
    final PushNewsErrorListener parent;

    NetErrorRetryListener(PushNewsErrorListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        this.parent.activity.loadNews(null);
    }
}
