/*
 * Wraps android.util.Log with a threshold. A message is written only when the public level is
 * greater than the priority constant of its method.
 */
package com.ixrelor.nonferrous.util;

import android.util.Log;

public class Logger {
	private static final int VERBOSE_LEVEL = 5;
	private static final int DEBUG_LEVEL = VERBOSE_LEVEL - 1;
	private static final int INFO_LEVEL = VERBOSE_LEVEL - 2;
	private static final int WARN_LEVEL = VERBOSE_LEVEL - 3;
	private static final int ERROR_LEVEL = VERBOSE_LEVEL - 4;

	/**
	 * The default of 6 exceeds VERBOSE_LEVEL 5, so every call logs. Setting level to 3 keeps only
	 * warn and error, because 3 > 2 and 3 > 1 but not 3 > 3. A level of 1 or less silences
	 * everything.
	 */
	public static int level = VERBOSE_LEVEL + 1;

	public static void v(String TAG, String msg) {
		if (level > VERBOSE_LEVEL) {
			Log.v(TAG, msg);
		}
	}

	public static void d(String TAG, String msg) {
		if (level > DEBUG_LEVEL) {
			Log.d(TAG, msg);
		}
	}

	public static void i(String TAG, String msg) {
		if (level > INFO_LEVEL) {
			Log.i(TAG, msg);
		}
	}

	public static void w(String TAG, String msg) {
		if (level > WARN_LEVEL) {
			Log.w(TAG, msg);
		}
	}

	public static void e(String TAG, String msg) {
		if (level > ERROR_LEVEL) {
			Log.e(TAG, msg);
		}

	}

	/**
	 * Here msg is used as the log tag. A null exception logs nothing, and a null exception message
	 * is logged as an empty string.
	 */
	public static void e(String msg, Exception e) {
		if (level > ERROR_LEVEL) {
			if (e == null) {
				return;
			}

			Log.e(msg, e.getMessage() == null ? "" : e.getMessage(), e);
		}
	}

	public static void logException(String tag, Exception e) {
		e(tag, e);
	}
}
