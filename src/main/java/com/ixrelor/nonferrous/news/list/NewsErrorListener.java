/*
 * Volley error callback for one news list page. It shows the error container and ends the
 * pull-to-refresh. It then has the hosting GoodNewsActivity show an error layout whose retry
 * reloads the page for the same classId.
 */
package com.ixrelor.nonferrous.news.list;

import android.view.View;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.news.GoodNewsActivity;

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
    // These two steps come before the detached check, so they run even when the fragment has no
    // activity.
    owner.rootView.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
    owner.refreshLayout.refreshComplete();
    // The cast to GoodNewsActivity below needs a live activity, so a detached fragment stops here.
    if (owner.getActivity() == null) {
      return;
    }
    // Timeouts get layout 2; every other error gets layout 0.
    if (err instanceof com.android.volley.TimeoutError) {
      ((GoodNewsActivity) owner.getActivity()).showErrorLayout(owner.rootView.findViewById(R.id.errorContainer), new NetworkRetryClickListener(this), 2);
    }
    else {
      ((GoodNewsActivity) owner.getActivity()).showErrorLayout(owner.rootView.findViewById(R.id.errorContainer), new GenericRetryClickListener(this), 0);
    }
  }

}
