package com.meltalia.integral.mymodule.app2.giftlist;

/**
 * Runs pullRefreshLayout.autoRefresh(false) on the fragment once the 150 ms post delay has passed.
 */
class DelayedRefreshTask implements Runnable {
    final IntegralListFragment fragment;

    DelayedRefreshTask(IntegralListFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.pullRefreshLayout.autoRefresh(false);
    }
}
