/*
 * Retry button shown when no network was available. It reloads the first page.
 */
package com.ixrelor.nonferrous.news.list;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
  private final NewsListFragment2 fragment;

  ReloadClickListener(NewsListFragment2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.loadNews(null);
  }
}
