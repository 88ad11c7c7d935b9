/*
 * Turns banner pager events into messages on the fragment's indexHandler. Selecting a page sends
 * message 4 with the page index in arg1. Returning to the idle scroll state schedules message 1
 * two seconds later.
 */
package com.ixrelor.nonferrous.home;

import android.os.Message;
import android.support.v4.view.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener
{
	final HomeFragment fragment;

	BannerPageChangeListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int position) {
		// Message.obtain ties the message to indexHandler, and arg2 is left at 0.
		fragment.indexHandler.sendMessage(Message.obtain(fragment.indexHandler, 4, position, 0));
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		switch(state) {
		// idle: resume the automatic slide
		case 0: {
			fragment.indexHandler.sendEmptyMessageDelayed(1, 2000L);
		}
			break;
		}
	}
}
