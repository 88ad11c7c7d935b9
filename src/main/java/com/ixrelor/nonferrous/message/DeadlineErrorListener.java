/*
 * Handles a failed deadline list request: it stops the refresh animation, reveals the error
 * container and installs a retry listener chosen by error type. A timeout gets the network retry
 * listener with mode 2 and any other error the server retry listener with mode 0; both call
 * loadList(null) on the fragment kept here.
 */
package com.ixrelor.nonferrous.message;

import android.view.View;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.message.MessageActivity;

/** 到期订单错误监听 */
class DeadlineErrorListener implements com.android.volley.Response.ErrorListener {
  final DeadlineListFragment fragment;

  DeadlineErrorListener(DeadlineListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onErrorResponse(com.android.volley.VolleyError error) {
    fragment.refreshLayout.refreshComplete(); // 停止刷新
    fragment.rootView.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
    // 停止刷新
    fragment.refreshLayout.refreshComplete();
    // 设置网络错误监听
    if (error instanceof com.android.volley.TimeoutError) {
      ((MessageActivity) fragment.getActivity()).showErrorLayout(
          fragment.rootView.findViewById(R.id.errorContainer), new DeadlineNetworkRetryListener(
              this), 2);
    } else {
      ((MessageActivity) fragment.getActivity()).showErrorLayout(
          fragment.rootView.findViewById(R.id.errorContainer), new DeadlineServerRetryListener(
              this), 0);
    }
  }
}
