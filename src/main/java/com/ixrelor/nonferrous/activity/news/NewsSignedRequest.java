/*
 * Volley request for the news screen whose form parameters carry the user id, access token, class
 * and site ids, plus a signature over them.
 */
package com.ixrelor.nonferrous.activity.news;

import android.app.Activity;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.util.ErrorLayoutRequest;
import com.ixrelor.nonferrous.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

class NewsSignedRequest extends ErrorLayoutRequest {
    final NewsActivity activity;
    final Activity context;
    final String classId;
    final String siteId;

    NewsSignedRequest(NewsActivity a, int method,
                      String url, com.android.volley.Response.Listener listener,
                      com.android.volley.Response.ErrorListener errorListener, Activity ctx, String classId,
                      String siteId) {
        super(method, url, listener, errorListener);
        this.activity = a;
        this.context = ctx;
        this.classId = classId;
        this.siteId = siteId;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // Without an activity the request is cancelled and an empty map is returned.
        if (this.activity == null) {
            cancel();
        } else {
            params.put("producttype", "9");
            // The user id and token are read from the USER_PRIVATE_DATA preferences when the
            // request is sent.
            params.put("userid", PrefsUtils.getString2(
                    this.context, "USER_PRIVATE_DATA", "USER_ID_KEY", ""));
            params.put("classid", this.classId);
            params.put("Access_Token", PrefsUtils.getString2(
                    this.context, "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", ""));
            params.put("siteid", this.siteId);
            // signParams runs before the put, so the signature covers the five entries above but
            // not itself; a new parameter must be added before this line to be signed.
            params.put("sign", ((InitApp) this.context
                    .getApplication()).signParams(params));
        }
        return params;
    }

}
