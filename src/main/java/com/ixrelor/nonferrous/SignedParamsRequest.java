/*
 * A Volley string request whose form parameters identify the user and device and carry a
 * signature. Token, client id, device token and user id come from preferences and default to empty
 * strings when absent. Fixed device and product type codes, the app version and model;SDK;release
 * device text are added. The sign entry is computed last, over the map as it stands, so any
 * parameter put after it would not be covered by the signature.
 */
package com.ixrelor.nonferrous;

import android.os.Build;

import com.ixrelor.nonferrous.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

class SignedParamsRequest extends com.android.volley.toolbox.StringRequest {
    final MainActivity activity;

    SignedParamsRequest(MainActivity activity, int method, String url, com.android.volley.Response.Listener<String> listener,
            com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley reads getParams when it builds the body of POST or PUT requests, so these values
        // are read fresh at send time, not at construction.
        String clientId = PrefsUtils.getString2(activity, "APP_STATIC_PREF", "PREF_CLIENT_ID",
                "");
        Map<String, String> map = new HashMap<>();
        map.put("access_token", PrefsUtils.getString2(activity, "USER_PRIVATE_DATA",
                "ACCESS_TOKEN_KEY", ""));
        map.put("client_id", clientId);
        map.put("device_token", PrefsUtils.getString2(activity, "APP_STATIC_PREF",
                "PREF_DEVICE_TOKEN_KEY", ""));
        map.put("device_type", "0");
        map.put("product_type", "9");
        map.put("user_id", PrefsUtils.getString2(activity, "USER_PRIVATE_DATA",
                "USER_ID_KEY", ""));
        map.put("version", InitApp.appVersion);
        map.put("device_info", Build.MODEL + ";" + Build.VERSION.SDK_INT + ";" + Build.VERSION.RELEASE);
        map.put("sign", ((InitApp) activity.getApplication()).signParams(map));
        return map;
    }
}
