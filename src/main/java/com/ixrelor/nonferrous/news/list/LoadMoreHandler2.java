/*
 * Handles the list's automatic load-more by requesting the page that follows the last loaded item.
 */
package com.ixrelor.nonferrous.news.list;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class LoadMoreHandler2 implements LoadMoreHandler {
  private final NewsListFragment2 fragment;

  LoadMoreHandler2(NewsListFragment2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onLoadMore(LoadMoreContainer loadMoreContainer) {
    // The last item's news key is the paging cursor passed to loadNews, so this relies on at least
    // one item being loaded.
    fragment.loadNews("" + fragment.newsItems.get(fragment.newsItems.size() - 1).getNewsKey());
  }
}
