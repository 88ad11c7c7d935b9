/*
 * Runnable that calls autoRefresh(false) on the news list's refresh layout when it runs.
 */
package com.ixrelor.nonferrous.activity.account;

class StopRefreshRunnable implements Runnable {
    final PublicNewsListActivity activity;

    StopRefreshRunnable(PublicNewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.autoRefresh(false);
    }

}
