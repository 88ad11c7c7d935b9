package com.ixrelor.nonferrous.message;

import android.view.View;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.message.MessageActivity;

/** 到期订单错误监听 */
class DeadlineErrorListener implements com.a.a.t.a_2 {
  final DeadlineListFragment fragment;

  DeadlineErrorListener(DeadlineListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a(com.a.a.y error) {
    fragment.refreshLayout.d(); // 停止刷新
    fragment.rootView.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
    // 停止刷新
    fragment.refreshLayout.d();
    // 设置网络错误监听
    if (error instanceof com.a.a.x) {
      ((MessageActivity) fragment.getActivity()).showErrorLayout(
          fragment.rootView.findViewById(R.id.errorContainer), new DeadlineNetworkRetryListener(
              this), 2);
    } else if (error instanceof com.a.a.k) {
      ((MessageActivity) fragment.getActivity()).showErrorLayout(
          fragment.rootView.findViewById(R.id.errorContainer), new DeadlineServerRetryListener(
              this), 0);
    }
  }
}
