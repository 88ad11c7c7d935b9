/*
 * Retry button for network errors on the public news list. It reaches the activity through the
 * error listener and calls loadNews(null).
 */
package com.ixrelor.nonferrous.activity.account;

import android.view.View;

/**
 * net错误重试按钮
 *
 */
class PublicNewsNetErrorRetryListener implements View.OnClickListener {
	
	final PublicNewsErrorListener errorListener;
	
	PublicNewsNetErrorRetryListener(PublicNewsErrorListener errorListener) {
		this.errorListener = errorListener;
	}
	
	@Override
	public void onClick(View v) {
		errorListener.activity.loadNews(null);
	}
}
