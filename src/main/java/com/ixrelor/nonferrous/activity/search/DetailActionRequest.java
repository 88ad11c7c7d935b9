/*
 * Volley string request whose form parameters carry the stored user identity, a fixed product
 * type, the caller's action and desc, and a signature over those values.
 */
package com.ixrelor.nonferrous.activity.search;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

class DetailActionRequest extends com.android.volley.toolbox.StringRequest{
    final SearchDetailActivity activity;
    final String action;
    final String desc;

    DetailActionRequest(SearchDetailActivity activity, int method,
                        String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener, final String action, final String desc) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.action = action;
        this.desc = desc;
    }

    @Override
    protected Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", PrefsUtils.getString2(activity, "USER_PRIVATE_DATA", "USER_ID_KEY", ""));
        params.put("user_name", PrefsUtils.getString2(activity, "USER_PRIVATE_DATA", "USER_NAME_KEY", ""));
        params.put("product_type", "9");
        params.put("access_token", PrefsUtils.getString2(activity, "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", ""));
        params.put("action", action);
        params.put("desc", desc);
        // The signature is computed over the map as filled so far, so this put must stay last; a
        // parameter added after it would be sent unsigned.
        params.put("sign", ((InitApp) activity.getApplication()).signParamsWithKeyC(params));

        return params;
    }
}
