/*
 * Retries after a timeout by reloading the deadline list from the first page through the error
 * listener's fragment.
 */
package com.ixrelor.nonferrous.message;

import android.view.View;

/** 到期订单网络重试监听 */
class DeadlineNetworkRetryListener implements View.OnClickListener {
  private final DeadlineErrorListener handler;

  DeadlineNetworkRetryListener(DeadlineErrorListener handler) {
    this.handler = handler;
  }

  @Override
  public void onClick(View v) {
    this.handler.fragment.loadList(null);
  }
}
