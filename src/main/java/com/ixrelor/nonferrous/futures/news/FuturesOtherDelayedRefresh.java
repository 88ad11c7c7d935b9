/*
 * Posted 150 ms after view setup, it starts the pull-to-refresh layout's automatic refresh, which
 * leads to the first news load through the refresh handler.
 */
package com.ixrelor.nonferrous.futures.news;

class FuturesOtherDelayedRefresh implements Runnable {

    final FuturesOtherFragment fragment;

    FuturesOtherDelayedRefresh(FuturesOtherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.autoRefresh(false);
    }
}
