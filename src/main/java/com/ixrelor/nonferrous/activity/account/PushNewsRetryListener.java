/*
 * Retry button for the push news list; a click reloads it through loadNews(null).
 */
package com.ixrelor.nonferrous.activity.account;

import android.view.View;

/**
 * 重试按钮
 *
 */
class PushNewsRetryListener implements View.OnClickListener {
    
    final PushNewsListActivity activity;
    
    PushNewsRetryListener(PushNewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadNews(null);
    }
}
