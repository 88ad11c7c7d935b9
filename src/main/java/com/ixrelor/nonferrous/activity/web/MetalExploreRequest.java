/*
 * A Volley string request for the explore activity that sends no form parameters.
 */
package com.ixrelor.nonferrous.activity.web;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据请求，不带额外参数
 */
class MetalExploreRequest extends com.android.volley.toolbox.StringRequest {
    private final MetalExploreActivity activity;

    MetalExploreRequest(MetalExploreActivity activity, int httpMethod, String url, com.android.volley.Response.Listener<String> stringListener, com.android.volley.Response.ErrorListener errorListener) {
        super(httpMethod, url, stringListener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley builds a POST or PUT body from this map, so returning an empty map means no body
        // parameters are sent.
        Map<String, String> params = new HashMap<String, String>();
        return params;
    }
}
