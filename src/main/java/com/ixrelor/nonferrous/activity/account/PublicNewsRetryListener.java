/*
 * Retry click handler for the public news list that reloads it by calling loadNews(null) on the
 * activity.
 */
package com.ixrelor.nonferrous.activity.account;

import android.view.View;

/**
 * 重试
 *
 */
class PublicNewsRetryListener implements View.OnClickListener {
    
    final PublicNewsListActivity activity;
    
    PublicNewsRetryListener(PublicNewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadNews(null);
    }
}
