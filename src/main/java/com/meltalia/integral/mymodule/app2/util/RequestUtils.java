/*
 * Holds one lazily created Volley request queue for the app and adds or cancels requests by tag.
 */
package com.meltalia.integral.mymodule.app2.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;

public class RequestUtils {
	private static final String LOG_TAG = "HttpUtils";
	public static final String DEFAULT_REQUEST_TAG = "VolleyDefaultRequestTag";
	private static RequestQueue requestQueue;

	public static RequestQueue getRequestQueue(Context context) {
		if (requestQueue == null) {
			if (context != null) {
				// The queue is built from the application context so it does not hold an activity,
				// and it stays null until a call supplies a non-null context.
				requestQueue = Volley.newRequestQueue(context.getApplicationContext());
			}
		}
		return requestQueue;
	}

	public static <T> void addRequestWithTag(Request<T> request, String tag, Context context) {
		// A null or empty tag falls back to DEFAULT_REQUEST_TAG, so cancelAll with that tag
		// cancels these requests too.
		request.setTag(TextUtils.isEmpty(tag) ? DEFAULT_REQUEST_TAG : tag);
		VolleyLog.d("Adding request to queue: %s", request.getUrl());
		RequestUtils.getRequestQueue(context).add(request);
	}

	public static <T> void addRequest(Request<T> request, Context context) {
		request.setTag(DEFAULT_REQUEST_TAG);
		// A 10000 ms timeout with zero retries and a backoff of 1.0 gives each request a single
		// attempt.
		request.setRetryPolicy(new DefaultRetryPolicy(10000, 0 ,1.0f));
		RequestUtils.getRequestQueue(context).add(request);
	}

	public static void cancelAll(Object tag) {
		if (requestQueue != null) {
			// Does nothing if the queue was never created.
			requestQueue.cancelAll(tag);
		}
	}


}//end of RequestUtils
