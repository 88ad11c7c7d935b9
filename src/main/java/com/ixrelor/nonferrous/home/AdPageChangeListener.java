/*
 * Keeps the ad pager's auto-slide timer and indicator dots in step with the pager. Dragging
 * cancels the pending slide message and settling schedules it again. Each page selection updates
 * the shared slideIndex and checks the matching dot.
 */
package com.ixrelor.nonferrous.home;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class AdPageChangeListener implements ViewPager.OnPageChangeListener {
	final HomeFragment fragment;
	AdPageChangeListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// 1: the user is dragging, so pause the auto-slide
		if (state == 1) {
			if (fragment.slideHandler.hasMessages(1)) {
				fragment.slideHandler.removeMessages(1);
			}
		} else {
			// The pending message is removed first, so at most one delayed slide is queued.
			if (fragment.slideHandler.hasMessages(1)) {
				fragment.slideHandler.removeMessages(1);
			}
			// The next auto-slide is scheduled 2000 ms ahead only when there are two or more
			// slides.
			if (fragment.slideViews.size() > 1) {
				fragment.slideHandler.sendEmptyMessageDelayed(1, 2000);
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// SlideHandlerCallback reads this index to choose the next page.
		fragment.slideIndex = position;
		if (fragment.dotGroup.getChildAt(position) != null) {
			((RadioButton) fragment.dotGroup.getChildAt(position)).setChecked(true);

		}
	}
}
