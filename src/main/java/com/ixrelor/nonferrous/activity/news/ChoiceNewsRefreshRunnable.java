/*
 * Starts the activity's pull-to-refresh from code, passing false as the autoRefresh flag.
 */
package com.ixrelor.nonferrous.activity.news;

class ChoiceNewsRefreshRunnable implements Runnable {

    final ChoiceNewsListActivity activity;

    ChoiceNewsRefreshRunnable(ChoiceNewsListActivity a) {
        this.activity = a;
    }

    @Override
    public void run() {
        this.activity.refreshLayout.autoRefresh(false);
    }

}
