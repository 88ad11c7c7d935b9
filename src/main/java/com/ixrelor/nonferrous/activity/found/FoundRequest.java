/*
 * Volley string request tied to FoundAndOrderActivity; the method, URL and listeners come from the
 * caller. getParams() returns a new empty map on each call, so a POST or PUT body carries no form
 * fields.
 */
package com.ixrelor.nonferrous.activity.found;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

class FoundRequest extends StringRequest {
    final FoundAndOrderActivity activity;

    FoundRequest(FoundAndOrderActivity activity, int method, String url,
                 Response.Listener listener, Response.ErrorListener errorListener) {
        super(method,url,listener,errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        return params;
    }
}
