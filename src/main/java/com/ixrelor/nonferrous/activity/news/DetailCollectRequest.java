/*
 * Builds the signed POST parameters for a collect request on the current news item. The set_value
 * comes from the caller, and the reply goes to the listener passed in.
 */
package com.ixrelor.nonferrous.activity.news;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

class DetailCollectRequest extends StringRequest {
    final DetailActivity activity;
    final String setValue;

    DetailCollectRequest(DetailActivity activity, int method, String url, Listener<String> listener,
                                ErrorListener errorListener, String setValue) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.setValue = setValue;
    }

    // Request parameters, signed by the application
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("product_type", "9");
        // User id and access token come from the USER_PRIVATE_DATA preferences and fall back to
        // empty strings when not stored, so a logged-out user still sends both keys.
        params.put("user_id", PrefsUtils.getString2(this.activity, "USER_PRIVATE_DATA", "USER_ID_KEY", ""));
        params.put("newskey", this.activity.newsKey);
        params.put("set_value", this.setValue);
        params.put("info_type", "6");
        params.put("access_token", PrefsUtils.getString2(this.activity, "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", ""));
        // The signature is computed over every parameter put so far and added afterwards, so it
        // never covers itself; a parameter added after this point would be sent unsigned.
        InitApp app = (InitApp) this.activity.getApplication();
        String sign = app.signParams(params);
        params.put("sign", sign);
        return params;
    }
}
