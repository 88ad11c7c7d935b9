/*
 * Keeps the tab radios in step with the ViewPager and reloads data on each page visit. Page 0
 * checks the left radio and reloads pendingFragment; page 1 checks the right radio and refreshes
 * historyFragment. Any other position does nothing.
 */
package com.meltalia.news.payproject.agri;

import android.support.v4.view.ViewPager;

class OrdersPageChangeListener implements ViewPager.OnPageChangeListener {
	final NewOrdersActivity act;

	OrdersPageChangeListener(NewOrdersActivity newOrdersActivity) {
		act = newOrdersActivity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 0:
			act.leftRadio.setChecked(true);
			act.pendingFragment.reload();
			break;
		case 1:
			act.rightRadio.setChecked(true);
			act.historyFragment.refresh();
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
