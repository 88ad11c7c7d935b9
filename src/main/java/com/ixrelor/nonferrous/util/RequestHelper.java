package com.ixrelor.nonferrous.util;

import android.util.Log;

import com.d.a.a.am;

public class RequestHelper {
	
	/**
	 * A single shared instance serves every request.
	 */
	private static com.d.a.a.b_2 helper = new com.d.a.a.b_2();
	
	public static void sendWithLog(String address, am params, com.d.a.a.h handler) {
		// Logs the address and the params at error level on every call, joined with no separator.
		Log.e("-----------------", address + params);
		helper.b(address, params, handler);
	}
	
	public static void send(String address, am params, com.d.a.a.h handler) {
		helper.c(address, params, handler);
	}
}
