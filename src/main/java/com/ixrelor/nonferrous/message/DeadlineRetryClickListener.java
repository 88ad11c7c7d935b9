/*
 * Retry action for the no-network layout; reloads the deadline list from the first page through
 * loadList(null).
 */
package com.ixrelor.nonferrous.message;

import android.view.View;

/** 到期订单重试点击监听 */
class DeadlineRetryClickListener implements View.OnClickListener {
  private final DeadlineListFragment fragment;

  DeadlineRetryClickListener(DeadlineListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    this.fragment.loadList(null);
  }
}
