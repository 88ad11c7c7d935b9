/*
 * Handles auto-slide messages by moving the ad pager one page, bouncing between the first and last
 * slide, but only while the home screen is resumed.
 */
package com.ixrelor.nonferrous.home;

import android.os.Handler;
import android.os.Message;

class SlideHandlerCallback implements Handler.Callback {
	final HomeFragment fragment;
	SlideHandlerCallback(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (HomeFragment.resumed) {
			// bounce between the first and the last slide
			if (fragment.slideIndex <= 0) {
				fragment.autoPlay = true;
			}
			// With 3 slides, index 2 turns autoPlay off, so the pager steps back to 1 and then 0,
			// where autoPlay turns on again.
			if (fragment.slideIndex >= fragment.slideViews.size() - 1) {
				fragment.autoPlay = false;
			}
			
			if (fragment.autoPlay) {
				fragment.slidePager.setCurrentItem(fragment.slideIndex + 1, true);
			} else {
				fragment.slidePager.setCurrentItem(fragment.slideIndex - 1, true);
			}
		}
		// Returns true in every case, so the message counts as handled even while paused.
		return true;
	}
}
