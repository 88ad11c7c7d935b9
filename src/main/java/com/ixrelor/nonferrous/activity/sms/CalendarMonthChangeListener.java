/*
 * Keeps the title in step with the calendar by showing the new year and month, joined with the
 * Chinese year and month characters, on each month change.
 */
package com.ixrelor.nonferrous.activity.sms;

import android.widget.TextView;

import com.ixrelor.nonferrous.view.KCalendar;

class CalendarMonthChangeListener implements KCalendar.CalendarMonthListener {
	final SmsMainActivity activity;
	final TextView titleView;
	
	CalendarMonthChangeListener(SmsMainActivity mainActivity,TextView title) {
		activity = mainActivity;
		titleView = title;
	}

	@Override
	public void onMonthChanged(int date_year, int date_month) {
		titleView.setText(date_year+"年"+date_month+"月");
	}
}
