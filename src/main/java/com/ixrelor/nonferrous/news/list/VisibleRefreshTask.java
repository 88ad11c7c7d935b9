/*
 * Posted from setUserVisibleHint to start the pull-to-refresh, which reloads the first news page.
 */
package com.ixrelor.nonferrous.news.list;

class VisibleRefreshTask implements Runnable {
  private final NewsListFragment2 fragment;

  VisibleRefreshTask(NewsListFragment2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.refreshLayout.autoRefresh(true, 100);
  }
}
