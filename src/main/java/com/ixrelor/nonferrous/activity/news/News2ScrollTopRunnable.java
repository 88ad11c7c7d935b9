/*
 * Scrolls the tab strip back to its left edge; posted with a delay after channels load.
 */
package com.ixrelor.nonferrous.activity.news;

class News2ScrollTopRunnable implements Runnable {

    final News2ChannelResponseListener parent;

    News2ScrollTopRunnable(News2ChannelResponseListener p) {
        this.parent = p;
    }

    @Override
    public void run() {
        this.parent.activity.tabStrip.scrollTo(0, 0);
    }

}
