/*
 * Handles a tapped calendar day: if the day belongs to an adjacent month the calendar flips to it,
 * then only that day is highlighted and its string is stored on the activity.
 */
package com.ixrelor.nonferrous.activity.sms;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.view.KCalendar;

class CalendarDateClickListener implements KCalendar.CalendarDateListener {
	final SmsMainActivity activity;
	final KCalendar calendar;
	
	CalendarDateClickListener(SmsMainActivity mainActivity, KCalendar calendar2) {
		activity = mainActivity;
		calendar = calendar2;
	}

	@Override
	public void onDateSelected(int date_year, int date_month, String date) {
		// The month is the text between the first and last dash of the date string.
		int dmonth = Integer.parseInt(date.substring(date.indexOf("-")+1, date.lastIndexOf("-")));
		// The -11 case covers the year wrap: shown month 1 minus tapped month 12 gives -11, which
		// still means the previous month.
		if(calendar.getCalendarMonth()-dmonth==1||calendar.getCalendarMonth()-dmonth==-11){
			//点击了上个月
			calendar.showPreviousMonth();
		}else if(dmonth-calendar.getCalendarMonth()==1||dmonth-calendar.getCalendarMonth()==-11){
			//点击了下个月
			calendar.showNextMonth();	
		}
		calendar.clearDateBackgrounds();
		calendar.setDateBackground(date, R.drawable.calendar_date_focused);
		activity.currentDate = date;
	}
}
