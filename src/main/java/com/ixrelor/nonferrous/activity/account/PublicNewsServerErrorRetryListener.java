/*
 * Retry button for server-side and timeout errors on the public news list. It calls loadNews(null)
 * through the error listener's activity.
 */
package com.ixrelor.nonferrous.activity.account;

import android.view.View;

/**
 * 服务端错误重试按钮
 *
 */
class PublicNewsServerErrorRetryListener implements View.OnClickListener {
    
    final PublicNewsErrorListener errorListener;
    
    PublicNewsServerErrorRetryListener(PublicNewsErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void onClick(View v) {
        errorListener.activity.loadNews(null);
    }
}
