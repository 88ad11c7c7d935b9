/*
 * Handles a failed news-list request. Unless the fragment has been detached, it reveals the error
 * container, stops the refresh spinner and shows an error layout whose retry button reloads the
 * first page. The layout kind and retry listener are chosen by the Volley error class. The
 * fragment field is package-visible so both retry listeners can reach loadNews.
 */
package com.ixrelor.nonferrous.news.list;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.BaseActivity;
import com.ixrelor.nonferrous.activity.news.News2Activity;
import com.ixrelor.nonferrous.util.ErrorViewHandler;

class NewsListErrorListener extends ErrorViewHandler {
  final NewsListFragment2 fragment;

  NewsListErrorListener(NewsListFragment2 fragment, Context context, FrameLayout container) {
    super(context, container);
    this.fragment = fragment;
  }

  @Override
  public void onRetry() {
    fragment.refreshLayout.autoRefresh(true, 100);
  }

  @Override
  public void onErrorResponse(com.android.volley.VolleyError error) {
    // The error can arrive after the fragment has left its activity, and every step below needs
    // that activity.
    if (fragment.getActivity() == null) {
      return;
    }

    fragment.rootView.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
    fragment.refreshLayout.refreshComplete();

    // The timeout and network branches cast to News2Activity, so the host must be that activity.
    // Any other error only needs a BaseActivity.
    if (error instanceof com.android.volley.TimeoutError) {
      ((News2Activity) fragment.getActivity()).showErrorLayout(
          fragment.rootView.findViewById(R.id.errorContainer), new ServerErrorRetryListener(this),
          2);
    } else if (error instanceof com.android.volley.NetworkError) {
      ((News2Activity) fragment.getActivity()).showErrorLayout(
          fragment.rootView.findViewById(R.id.errorContainer), new NetworkErrorRetryListener(this),
          0);
    } else {
      ((BaseActivity) fragment.getActivity()).showErrorLayout(
          fragment.rootView.findViewById(R.id.errorContainer), new ServerErrorRetryListener(this),
          0);
    }

  }
}
