/*
 * Volley string request that posts an entry id with fixed did, type and producttype values plus a
 * signature.
 */
package com.ixrelor.nonferrous.shangquan;

import com.ixrelor.nonferrous.InitApp;

import java.util.HashMap;
import java.util.Map;

class MidInfoRequest extends com.android.volley.toolbox.StringRequest {

    final ShangxunPublishActivity activity;
    final String mid;

    MidInfoRequest(ShangxunPublishActivity activity, int method, String url, com.android.volley.Response.Listener<String>
            listener, com.android.volley.Response.ErrorListener errorListener, String mid) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.mid = mid;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mid", mid);
        params.put("did", "0");
        params.put("type", "1");
        params.put("producttype", "9");
        // The sign is computed after the other four entries are in the map, so it covers them but
        // not itself; a parameter added after this line would not be signed.
        params.put("sign", ((InitApp) activity.getApplication()
                ).signParamsWithKeyD(params));
        return params;
    }
}
