package com.ixrelor.nonferrous.news.list;

import android.view.View;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.news.GoodNewsActivity;

/**
 * Failure handler. Both retry listeners reload the same classId.
 */
class NewsErrorListener implements com.android.volley.Response.ErrorListener {

  final NewsListFragment owner;

  final String classId;

  NewsErrorListener(NewsListFragment owner, String classId) {
    this.owner = owner;
    this.classId = classId;
  }

  // 网络请求返回失败回调
  @Override
  public void onErrorResponse(com.android.volley.VolleyError err) {
    owner.rootView.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
    owner.refreshLayout.refreshComplete();
    // Error types other than TimeoutError and NetworkError leave the container visible without calling showErrorLayout.
    if (err instanceof com.android.volley.TimeoutError) {
      ((GoodNewsActivity) owner.getActivity()).showErrorLayout(owner.rootView.findViewById(R.id.errorContainer), new NetworkRetryClickListener(this), 2);
    }
    else if (err instanceof com.android.volley.NetworkError) {
      ((GoodNewsActivity) owner.getActivity()).showErrorLayout(owner.rootView.findViewById(R.id.errorContainer), new GenericRetryClickListener(this), 0);
    }
  }

}
