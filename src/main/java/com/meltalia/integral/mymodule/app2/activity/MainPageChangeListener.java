/*
 * Keeps banner auto-scroll in step with the pager: it records the selected page, moves the dot,
 * and restarts the 2000 ms message 1 after each selection and whenever a drag ends.
 */
package com.meltalia.integral.mymodule.app2.activity;

import android.support.v4.view.ViewPager;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {
	final IntegralMainActivity activity;


	MainPageChangeListener(IntegralMainActivity off) {
		this.activity = off;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (activity.bannerGallery != null) {
			// Invalidating the gallery on each scroll frame redraws it while the pages move.
			activity.bannerGallery.invalidate();
		}
	}

	@Override
	public void onPageSelected(int position) {
		activity.currentIndex = position;
		// Removing a pending message before queuing a new one makes a selection restart the 2000
		// ms wait rather than add a second step.
		if (activity.scrollHandler.hasMessages(1)) {
			activity.scrollHandler.removeMessages(1);
		}
		if (activity.bannerViews.size() > 1) {
			// The modulo keeps the dot index within the range of bannerViews.
			activity.selectDot(position % activity.bannerViews.size());
			activity.scrollHandler.sendEmptyMessageDelayed(1, 2000L);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// auto scrolling pauses while the user drags the banner
		if (state == ViewPager.SCROLL_STATE_DRAGGING) {
			if (activity.scrollHandler.hasMessages(1)) {
				activity.scrollHandler.removeMessages(1);
			}
		} else {
			if (activity.scrollHandler.hasMessages(1)) {
				activity.scrollHandler.removeMessages(1);
			}
			if (activity.bannerViews.size() > 1) {
				activity.scrollHandler.sendEmptyMessageDelayed(1, 2000L);
			}
		}
	}
}
