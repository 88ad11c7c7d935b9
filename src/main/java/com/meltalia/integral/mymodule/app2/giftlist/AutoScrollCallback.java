/*
 * Moves the banner pager one page forward, animated, whenever the auto-scroll handler fires and
 * the fragment's shared auto-scroll flag is on.
 */
package com.meltalia.integral.mymodule.app2.giftlist;

import android.os.Message;

class AutoScrollCallback implements android.os.Handler.Callback {
    final IntegralListFragment fragment;

    AutoScrollCallback(IntegralListFragment fragment) {
        this.fragment = fragment;
    }

    public boolean handleMessage(Message message) {
        if(fragment.autoScrollEnabled) {
            // The target index can be one past bannerCount; BannerPageChangeListener maps that
            // back to 1.
            fragment.bannerPager.setCurrentItem(fragment.currentBannerIndex + 1, true);
        }
        return true;
    }
}
