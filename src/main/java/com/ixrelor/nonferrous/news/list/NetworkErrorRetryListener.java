/*
 * Retry button shown after a Volley NetworkError. It reloads the first page through the fragment
 * reached from NewsListErrorListener.
 */
package com.ixrelor.nonferrous.news.list;

import android.view.View;

class NetworkErrorRetryListener implements View.OnClickListener {
  private final NewsListErrorListener errorListener;

  NetworkErrorRetryListener(NewsListErrorListener errorListener) {
    this.errorListener = errorListener;
  }

  @Override
  public void onClick(View v) {
    errorListener.fragment.loadNews(null);
  }
}
