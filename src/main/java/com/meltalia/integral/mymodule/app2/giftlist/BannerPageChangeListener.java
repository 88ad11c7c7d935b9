/*
 * Keeps the banner pager looping and re-arms auto-scroll. Each selected page is mapped to an index
 * from 1 to bannerCount, and once scrolling settles the pager jumps there without animation. Each
 * selection also replaces any pending auto-scroll message with a fresh one.
 */
package com.meltalia.integral.mymodule.app2.giftlist;

import android.support.v4.view.ViewPager;
import android.util.Log;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener{
    final IntegralListFragment fragment;

    BannerPageChangeListener(IntegralListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state==ViewPager.SCROLL_STATE_IDLE){
            fragment.bannerPager.setCurrentItem(fragment.currentBannerIndex, false);
        }
    }

    @Override
    public void onPageSelected(int position) {
        Log.e("eeee","1111===="+position);
        // With bannerCount 3, position 4 gives index 1, position 0 gives index 3, and positions 1
        // to 3 are kept.
        if (position>fragment.bannerCount) {
            fragment.currentBannerIndex=1;
        }else if (position<1){
            fragment.currentBannerIndex=fragment.bannerCount;
        }else {
            fragment.currentBannerIndex=position;
        }

        if (fragment.autoScrollHandler.hasMessages(1)) {
            fragment.autoScrollHandler.removeMessages(1);
        }
        // The next step is posted only when there are more than three banner views.
        if (fragment.bannerViews.size()>3) fragment.autoScrollHandler.sendEmptyMessageDelayed(1, 2000);
    }
}
