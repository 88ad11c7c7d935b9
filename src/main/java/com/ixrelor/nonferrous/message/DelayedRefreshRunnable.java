/*
 * Starts a programmatic pull-to-refresh on MessageListFragment's refresh container. The container
 * then calls MessageRefreshHandler, which performs the load.
 */
package com.ixrelor.nonferrous.message;

class DelayedRefreshRunnable implements Runnable {

    final MessageListFragment owner;

    DelayedRefreshRunnable(final MessageListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshContainer.autoRefresh(false);
    }
}
