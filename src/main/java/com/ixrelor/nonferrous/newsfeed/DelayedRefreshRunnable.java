/*
 * Starts a programmatic pull-to-refresh on MacroPriceFragment's refresh layout; the layout's
 * handler then performs the load.
 */
package com.ixrelor.nonferrous.newsfeed;

class DelayedRefreshRunnable implements Runnable {

    final MacroPriceFragment owner;

    DelayedRefreshRunnable(final MacroPriceFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshLayout.autoRefresh(false);
    }
}
