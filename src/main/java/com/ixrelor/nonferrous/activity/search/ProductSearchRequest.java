/*
 * Volley string request whose form body carries the stored user name, id and access token, the
 * given class name, a fixed product type "9", and a signature over those values.
 */
package com.ixrelor.nonferrous.activity.search;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

class ProductSearchRequest extends com.android.volley.toolbox.StringRequest {
    final SearchAndOrderActivity activity;
    final String className;

    ProductSearchRequest(SearchAndOrderActivity searchactivity, int i, String s, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, String s1) {
        super(i, s, listener, errorListener);
        activity = searchactivity;
        className = s1;
    }

    /**
     * Volley calls this for POST and PUT bodies; values missing from prefs are sent as empty
     * strings.
     */
    protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_name", PrefsUtils.getString2(activity, "USER_PRIVATE_DATA", "USER_NAME_KEY", ""));
        map.put("class_name", className);
        map.put("user_id", PrefsUtils.getString2(activity, "USER_PRIVATE_DATA", "USER_ID_KEY", ""));
        map.put("access_token", PrefsUtils.getString2(activity, "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", ""));
        map.put("product_type", "9");
        // The signature is computed before it is put, so it covers the other five entries but not
        // itself; entries added after this line would go unsigned.
        map.put("sign", ((InitApp) activity.getApplication()).signParams(map));
        return map;
    }
}
