/*
 * Maps the two tab radio buttons to ViewPager pages: the left button to page 0 and the right
 * button to page 1. Any other checked id is ignored. OrdersPageChangeListener maps the other way,
 * from page to radio.
 */
package com.meltalia.news.payproject.agri;

import android.widget.RadioGroup;

class OrderTabCheckListener implements RadioGroup.OnCheckedChangeListener {
	final NewOrdersActivity act;

	OrderTabCheckListener(NewOrdersActivity newOrdersActivity) {
		act = newOrdersActivity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == ResourceIds.PayIds.leftRadioButton) {
			act.viewPager.setCurrentItem(0);
		} else if (checkedId == ResourceIds.PayIds.rightRadioButton) {
			act.viewPager.setCurrentItem(1);
		}
	}
}
