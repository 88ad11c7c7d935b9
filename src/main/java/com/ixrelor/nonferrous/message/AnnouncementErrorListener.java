/*
 * Handles a failed announcement request: it stops the refresh animation, shows the error container
 * and installs a retry click listener chosen by the error type. Both retry listeners read the
 * fragment and keyword kept here, so a retry repeats the same load.
 */
package com.ixrelor.nonferrous.message;

import android.view.View;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.message.MessageActivity;

/** 系统公告出错类 */
class AnnouncementErrorListener implements com.android.volley.Response.ErrorListener {
  final MessageListFragment fragment;
  final String keyword;

  AnnouncementErrorListener(MessageListFragment fragment, String keyword) {
    this.fragment = fragment;
    this.keyword = keyword;
  }

  @Override
  public void onErrorResponse(com.android.volley.VolleyError error) {
    fragment.refreshContainer.refreshComplete(); // 隐藏加载布局
    fragment.rootView.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
    // 设置网络错误监听
    fragment.refreshContainer.refreshComplete();
    // A Volley timeout gets the network retry listener with layout mode 2; every other error gets
    // the server retry listener with mode 0.
    if (error instanceof com.android.volley.TimeoutError) {
      ((MessageActivity) fragment.getActivity()).showErrorLayout(
          fragment.rootView.findViewById(R.id.errorContainer), new AnnouncementNetworkRetryListener(
              this), 2);
    } else {
      ((MessageActivity) fragment.getActivity()).showErrorLayout(
          fragment.rootView.findViewById(R.id.errorContainer), new AnnouncementServerRetryListener(
              this), 0);
    }
  }
}
