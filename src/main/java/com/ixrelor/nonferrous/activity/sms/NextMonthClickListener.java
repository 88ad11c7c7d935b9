/*
 * Next-month arrow handler that moves the calendar it was built with forward by one month, the
 * same call the date listener makes for a tapped day in the next month.
 */
package com.ixrelor.nonferrous.activity.sms;

import android.view.View;

import com.ixrelor.nonferrous.view.KCalendar;

class NextMonthClickListener implements View.OnClickListener {
	final SmsMainActivity activity;
	final KCalendar calendar;
	
	NextMonthClickListener(SmsMainActivity mainActivity, KCalendar calendar2) {
		activity = mainActivity;
		calendar = calendar2;
	}

	@Override
	public void onClick(View v) {
		calendar.showNextMonth();
	}
}
