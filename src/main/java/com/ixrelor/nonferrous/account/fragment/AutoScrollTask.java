/*
 * Runnable that moves the banner to its next page and tells the fragment's handler to show it.
 */
package com.ixrelor.nonferrous.account.fragment;

class AutoScrollTask implements Runnable {
    final AccountFragment fragment;

    AutoScrollTask(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Holding the pager's monitor serialises this step with any other block synchronized on
        // the same pager; with 3 views, page 2 wraps to (2 + 1) % 3 = 0.
        synchronized (fragment.msgViewPager) {
            fragment.currentPage = (fragment.currentPage + 1) % fragment.msgViews.size();
            fragment.handler.obtainMessage(0).sendToTarget();
        }
    }
}
