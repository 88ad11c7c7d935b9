/*
 * Volley StringRequest bound to SmsMainActivity with a caller-supplied method, url and listeners.
 * getParams returns a new empty map on each call, so the default getBody sends no request body.
 */
package com.ixrelor.nonferrous.activity.sms;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class SmsStatusRequest extends StringRequest
{

    final SmsMainActivity activity;

    SmsStatusRequest(SmsMainActivity smsMainActivity, int method, String url,
            Listener<String> listener, ErrorListener errorListener)
    {
        super(method, url, listener, errorListener);
        activity = smsMainActivity;
    }

    @Override
    protected Map<String, String> getParams()
    {
        Map<String, String> param = new HashMap<String, String>();
        return param;
    }
}
