/*
 * Sends HTTP requests through one shared AsyncHttpClient. sendWithLog issues a GET after logging
 * the address joined with the params, and send issues a POST. Results arrive asynchronously in the
 * supplied handler.
 */
package com.ixrelor.nonferrous.util;

import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class RequestHelper {
	
	private static AsyncHttpClient helper = new AsyncHttpClient();
	
	public static void sendWithLog(String address, RequestParams params, AsyncHttpResponseHandler handler) {
		Log.e("-----------------", address + params);
		helper.get(address, params, handler);
	}
	
	public static void send(String address, RequestParams params, AsyncHttpResponseHandler handler) {
		helper.post(address, params, handler);
	}
}
