/*
 * Handles the banner auto-scroll message: while the main activity is in the foreground, it moves
 * the pager one page and bounces between the first and last pages.
 */
package com.meltalia.integral.mymodule.app2.activity;

import android.os.Handler;
import android.os.Message;

class MainAutoScrollCallback implements Handler.Callback {
	final IntegralMainActivity activity;


	MainAutoScrollCallback(IntegralMainActivity off) {
		this.activity = off;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (IntegralMainActivity.foreground) {
			// scroll forward until the last page, then backward until the first
			if (activity.currentIndex <= 0) {
				activity.autoScroll = true;
			}
			// Example with 3 banners: pages go 0, 1, 2, 1, 0, 1, because index 2 clears autoScroll
			// and index 0 sets it again.
			if (activity.currentIndex >= activity.bannerViews.size() - 1) {
				activity.autoScroll = false;
			}
			if (activity.autoScroll) {
				activity.bannerGallery.getViewPager().setCurrentItem(
						activity.currentIndex + 1, true);
			} else {
				activity.bannerGallery.getViewPager().setCurrentItem(
						activity.currentIndex - 1, true);
			}
		}
		return true;
	}
}
