/*
 * Builds the signed POST parameters for a request about the current news item. It sends the
 * product type, the stored user id and access token, and the news key; the reply goes to the
 * listener passed in.
 */
package com.ixrelor.nonferrous.activity.news;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

class DetailStatusRequest extends StringRequest {
    final DetailActivity activity;

    DetailStatusRequest(DetailActivity activity, int method, String url, Listener<String> listener,
                               ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    // Request parameters, signed by the application
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("product_type", "9");
        params.put("user_id", PrefsUtils.getString2(this.activity, "USER_PRIVATE_DATA", "USER_ID_KEY", ""));
        params.put("newskey", this.activity.newsKey);
        params.put("access_token", PrefsUtils.getString2(this.activity, "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", ""));
        // As with the collect request, the sign is computed over the parameters above and then
        // added, so it never covers itself. A missing user id or token is sent as an empty string.
        InitApp app = (InitApp) this.activity.getApplication();
        String sign = app.signParams(params);
        params.put("sign", sign);
        return params;
    }
}
