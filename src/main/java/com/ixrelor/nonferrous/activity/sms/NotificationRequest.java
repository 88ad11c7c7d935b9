/*
 * Volley StringRequest bound to NotificationSMSActivity with a caller-supplied method, url and
 * listeners. It adds no form fields of its own.
 */
package com.ixrelor.nonferrous.activity.sms;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class NotificationRequest extends StringRequest
{

    final NotificationSMSActivity activity;

    NotificationRequest(NotificationSMSActivity notificationSMSActivity, int method,
            String url, Listener<String> listener, ErrorListener errorListener)
    {
        super(method, url, listener, errorListener);
        activity = notificationSMSActivity;
    }

    @Override
    protected Map<String, String> getParams()
    {
        // A fresh empty map is returned on each call; for an empty parameter map, Volley's default
        // getBody produces no body.
        Map<String, String> param = new HashMap<String, String>();
        return param;
    }
}
