package com.ixrelor.nonferrous.activity.account;

import android.support.v4.view.ViewPager;

/**
 * 收藏页面分页监听器
 *
 */
class AccountCollectPageListener implements ViewPager.f {
		
	final AccountCollectActivity activity;
	
	AccountCollectPageListener(AccountCollectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(int state) {
		
	}
	
	@Override
	public void a(int position, float offset, int offsetPixels) {
		
	}
	
	@Override
	public void b(int position) {
		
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
