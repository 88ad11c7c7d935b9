package com.ixrelor.nonferrous.message;

import android.view.View;

/** 到期订单下拉刷新监听 */
class DeadlineRefreshHandler extends in.srain.cube.views.ptr.c_2 {
  private final DeadlineListFragment fragment;

  DeadlineRefreshHandler(DeadlineListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a(in.srain.cube.views.ptr.d pulrReFrame) {
    fragment.refresh();
  }

  @Override
  public boolean a(in.srain.cube.views.ptr.d pulrReFrame, View content, View header) {
    return in.srain.cube.views.ptr.c_2.b(pulrReFrame, fragment.listView, header); // 判断滚动到界面顶部
  }
}
