/*
 * Retries after a non-timeout request error by reloading the deadline list from the first page
 * through the error listener's fragment.
 */
package com.ixrelor.nonferrous.message;

import android.view.View;

/** 到期订单服务端重试监听 */
class DeadlineServerRetryListener implements View.OnClickListener {
  private final DeadlineErrorListener handler;

  DeadlineServerRetryListener(DeadlineErrorListener handler) {
    this.handler = handler;
  }

  @Override
  public void onClick(View v) {
    this.handler.fragment.loadList(null);
  }
}
