package com.ixrelor.nonferrous.account.fragment;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final AccountFragment fragment;

    BannerPageChangeListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    // 记录当前选中的页
    @Override
    public void onPageSelected(int arg0) {
        fragment.currentPage = arg0;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
