/*
 * Connects pull-to-refresh to the fragment. A pull is allowed only when the list cannot scroll
 * further up, and a started refresh reloads the first page.
 */
package com.ixrelor.nonferrous.news.list;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PullRefreshHandler2 implements PtrHandler {
  private final NewsListFragment2 fragment;

  PullRefreshHandler2(NewsListFragment2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefreshBegin(PtrFrameLayout pull) {
    // Re-enables load-more before the reload, because a previous short or failed page may have
    // turned it off.
    fragment.loadMoreContainer.loadMoreFinish(fragment.newsItems.isEmpty(), true);
    fragment.loadNews(null);
  }

  @Override
  public boolean checkCanDoRefresh(PtrFrameLayout pull, View content, View header) {
    return PtrDefaultHandler.checkContentCanBePulledDown(pull, fragment.listView, header);
  }
}
