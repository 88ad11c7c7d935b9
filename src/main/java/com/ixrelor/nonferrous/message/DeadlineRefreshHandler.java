/*
 * Connects pull-to-refresh to the fragment: a pull starts fragment.refresh(). A pull is allowed
 * only when the fragment's list view, not the passed content view, can no longer scroll up.
 */
package com.ixrelor.nonferrous.message;

import android.view.View;

/** 到期订单下拉刷新监听 */
class DeadlineRefreshHandler extends in.srain.cube.views.ptr.PtrDefaultHandler {
  private final DeadlineListFragment fragment;

  DeadlineRefreshHandler(DeadlineListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout pulrReFrame) {
    fragment.refresh();
  }

  @Override
  public boolean checkCanDoRefresh(in.srain.cube.views.ptr.PtrFrameLayout pulrReFrame, View content, View header) {
    return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(pulrReFrame, fragment.listView, header); // 判断滚动到界面顶部
  }
}
