package com.meltalia.integral.mymodule.app2.giftlist;

import android.support.v4.view.ViewPager;
import android.util.Log;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener{
    final IntegralListFragment fragment;

    BannerPageChangeListener(IntegralListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        // Once scrolling stops, the pager jumps without animation to currentBannerIndex, so a
        // wrapped position snaps back into range.
        if (arg0==ViewPager.SCROLL_STATE_IDLE){
            fragment.bannerPager.setCurrentItem(fragment.currentBannerIndex, false);
        }
    }

    @Override
    public void onPageSelected(int arg0) {
        Log.e("eeee","1111===="+arg0);
        // With bannerCount 3, page 4 maps to 1 and page 0 maps to 3.
        if (arg0>fragment.bannerCount) {
            fragment.currentBannerIndex=1;
        }else if (arg0<1){
            fragment.currentBannerIndex=fragment.bannerCount;
        }else {
            fragment.currentBannerIndex=arg0;
        }

        // The timer restarts on every page change, so the next tick comes 2000 ms after the latest
        // change.
        if (fragment.autoScrollHandler.hasMessages(1)) {
            fragment.autoScrollHandler.removeMessages(1);
        }
        if (fragment.bannerViews.size()>3) fragment.autoScrollHandler.sendEmptyMessageDelayed(1, 2000);
    }
}
