/*
 * Prints the stack trace of a failed client-id upload; nothing is retried or recorded.
 */
package com.ixrelor.nonferrous.receiver;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SignErrorListener implements Response.ErrorListener {
	@Override
	public void onErrorResponse(VolleyError error) {
		error.printStackTrace();
	}
}
