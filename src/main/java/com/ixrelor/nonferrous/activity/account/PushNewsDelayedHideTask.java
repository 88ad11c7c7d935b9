/*
 * Runnable that, when run, calls autoRefresh(false) on the push news list's refresh layout to
 * start a refresh.
 */
package com.ixrelor.nonferrous.activity.account;

class PushNewsDelayedHideTask implements Runnable {
    
    final PushNewsListActivity activity;
    
    PushNewsDelayedHideTask(PushNewsListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        activity.refreshLayout.autoRefresh(false);
    }
}
