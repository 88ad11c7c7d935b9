/*
 * Keeps the fragment's currentPage equal to the page the user lands on, so later auto-scroll steps
 * count from the visible page; scroll progress and scroll state changes are ignored.
 */
package com.ixrelor.nonferrous.account.fragment;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final AccountFragment fragment;

    BannerPageChangeListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    // 记录当前选中的页
    @Override
    public void onPageSelected(int position) {
        fragment.currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
