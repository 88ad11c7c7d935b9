/*
 * Static helpers that format and parse dates with SimpleDateFormat in the device's default time
 * zone and locale, building a new formatter on each call. The helpers that parse catch the
 * failure, print the stack trace and return null or 0 instead of throwing.
 */
package com.meltalia.integral.mymodule.app2.util;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
	public static String formatMonthDayTime(long milliseconds) {
		SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm:ss");

		return formatter.format(new Date(milliseconds));
	}

	public static String formatElapsed(long tenths) {
		// Input is in tenths of a second: 36615 gives 3661 seconds, formatted as 01:01:01; hours
		// are not capped at 24.
		long seconds = tenths / 10;

		return String.format("%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
	}

	public static String formatRelativeDate(long milliseconds, boolean containsTime) {
		SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
		String nowDate = fmt.format(new Date());
		String theDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(milliseconds));
		// Removing today's date leaves a leading space and the time, such as " 14:30".
		theDate = theDate.replace(nowDate, "");

		String theYesterday = fmt.format(new Date(System.currentTimeMillis() - 86400000));
		// Going back a fixed 86400000 ms gives yesterday's date, which is replaced so the result
		// reads 昨天 followed by a space and the time.
		theDate = theDate.replace(theYesterday, "昨天");

		// Only older dates still contain -, so only they lose the time; today and yesterday keep
		// it even when containsTime is false.
		if (containsTime == false && theDate.indexOf("-") != -1) {
			theDate = theDate.split(" ")[0];
		}

		return theDate;
	}

	public static String formatDateShort(String theDate, boolean containsTime) {
		SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
		String nowDate = fmt.format(new Date());
		theDate = theDate.replace(nowDate, "");
		if (containsTime == false && theDate.indexOf("-") != -1) {
			theDate = theDate.split(" ")[0];
			// A month field of 03 and a day of 07 become 3月07: only the month's leading zero is
			// stripped.
			theDate = theDate.split("-")[1].replaceFirst("^0", "") + "月" + theDate.split("-")[2];
		} else {
			// Keeps the text up to the minutes, so a value ending in 09:05:30 ends in 09:05.
			theDate = theDate.replace(theDate, theDate.split(":")[0] + ":" + theDate.split(":")[1]);
		}
		return theDate;
	}

	public static String currentHourMinute() {
		SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");
		return fmt.format(new Date());
	}

	public static String formatChineseDate(long milliseconds) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
		// The long is boxed to a Long, which DateFormat formats as milliseconds.
		return formatter.format(milliseconds);
	}

	public static String toTimestamp(String date) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		String localTime = null;
		try {
			// The result is local midnight of the given day as a millisecond string, or null if
			// parsing fails.
			localTime = String.valueOf(formatter.parse(date).getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return localTime;
	}

	public static String formatTimestamp(String timestamp) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String date = null;
		if (timestamp != null) {
			// A null input returns null; a non-numeric string is not caught here and throws
			// NumberFormatException.
			long time = Long.valueOf(timestamp);
			date = formatter.format(new Date(time));
		}
		return date;
	}

	public static long parseTimestamp(String date) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long timestamp = 0;
		try {
			timestamp = formatter.parse(date).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// 0 is the failure value, the same value as the epoch itself.
		return timestamp;
	}

	//判断是否在9:00~22:00之间
	public static boolean isWithinBusinessHours(Context context) {
		Date currentDate = new Date();
		int hour = currentDate.getHours();
		if (DateFormat.is24HourFormat(context)) {// 24小时制
			// True for hours 9 through 21, so 21:59 passes and 22:00 does not.
			return hour > 8 && hour < 22;
		} else {  // 12小时制
			if ((Calendar.getInstance().get(Calendar.AM_PM) == Calendar.AM && hour > 8)
					|| (Calendar.getInstance().get(Calendar.AM_PM) == Calendar.PM && hour < 22)) {
				return true;
			}
			return false;
		}
	}

	public static Date parseDate(String date) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date dtime = null;
		try {
			dtime = formatter.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dtime;
	}

	public static String currentTime() {
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
		return formatter.format(new Date(System.currentTimeMillis()));
	}

	public static String currentYearMonth() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
		return formatter.format(new Date(System.currentTimeMillis()));
	}

	public static String dayLabel(String date) {
		String dayText = null;
		try {
			SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			long atime = dfs.parse(date).getTime();

			Calendar currentTime = Calendar
					.getInstance();
			// Milliseconds elapsed since local midnight, ignoring the current millisecond: at
			// 10:00:00 this is 36000000.
			long currentms = ((currentTime.get(Calendar.HOUR_OF_DAY) * 3600) + (currentTime
					.get(Calendar.MINUTE) * 60) + currentTime.get(Calendar.SECOND)) * 1000;
			long timemillis = currentTime.getTimeInMillis();
			// At 10:00:00, a time 5 hours old is today, one 20 hours old is yesterday because it
			// is below 36000000 + 86400000, and one 40 hours old is earlier; a future time gives a
			// negative difference and counts as today.
			if ((timemillis - atime) < currentms) {
				dayText = "今天";
			} else if ((timemillis - atime) < currentms + (24 * 60 * 60 * 1000)) {
				dayText = "昨天";
			} else {
				dayText = "更早";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns null when the date cannot be parsed.
		return dayText;
	}
}
