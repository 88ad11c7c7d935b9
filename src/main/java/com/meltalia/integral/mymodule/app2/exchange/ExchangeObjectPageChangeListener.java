/*
 * ViewPager listener that records the selected page in ExchangeObjectActivity.currentPage and
 * checks the matching radio button in dotGroup. Scroll callbacks are ignored.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

/**
 * 翻页监听
 * 
 */
class ExchangeObjectPageChangeListener implements ViewPager.OnPageChangeListener {
	final ExchangeObjectActivity activity;

    ExchangeObjectPageChangeListener(ExchangeObjectActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.currentPage = position;
		// getChildAt returns null past the last dot, for example page index 3 with three dots, so
		// no button changes. Children must be RadioButtons for the cast.
		if (null != activity.dotGroup.getChildAt(position)) {
			((RadioButton) activity.dotGroup.getChildAt(position)).setChecked(true);
		}
	}
}
