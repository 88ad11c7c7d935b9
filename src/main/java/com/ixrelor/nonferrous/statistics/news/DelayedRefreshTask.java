/*
 * Runnable posted by NewsListFragment that starts the pull-to-refresh from code, which triggers
 * the first news load.
 */
package com.ixrelor.nonferrous.statistics.news;

class DelayedRefreshTask implements Runnable {
    final NewsListFragment fragment;

    DelayedRefreshTask(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.autoRefresh(false);
    }
}
