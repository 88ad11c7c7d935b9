/*
 * Keeps the collect screen's radio tabs in step with its ViewPager by checking the radio that
 * matches each newly selected page.
 */
package com.ixrelor.nonferrous.activity.account;

import android.support.v4.view.ViewPager;

/**
 * 收藏页面分页监听器
 *
 */
class AccountCollectPageListener implements ViewPager.OnPageChangeListener {
		
	final AccountCollectActivity activity;
	
	AccountCollectPageListener(AccountCollectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
	
	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
		
	}
	
	@Override
	public void onPageSelected(int position) {
		
		// Positions 0, 1 and 2 map to info, price and news; any other position checks nothing.
		switch(position) {
		case 0:
			activity.infoRadio.setChecked(true);
			break;
		case 1:
			activity.priceRadio.setChecked(true);
			break;
		case 2:
			activity.newsRadio.setChecked(true);
			break;
		}
	}
}
