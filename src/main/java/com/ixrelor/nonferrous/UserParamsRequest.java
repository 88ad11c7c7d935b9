package com.ixrelor.nonferrous;

import java.util.HashMap;
import java.util.Map;

import com.ixrelor.nonferrous.util.PrefsUtils;

/**
 * A Volley string request that sends user id, access token, a fixed product type and command code,
 * plus a signature over those four. Missing preference values are sent as empty strings.
 */
class UserParamsRequest extends com.android.volley.toolbox.StringRequest {
    final MainActivity activity;

    UserParamsRequest(MainActivity activity, int method, String url, com.android.volley.Response.Listener<String> listener,
            com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", PrefsUtils.getString2(activity, "USER_PRIVATE_DATA",
                "USER_ID_KEY", ""));
        map.put("access_token", PrefsUtils.getString2(activity, "USER_PRIVATE_DATA",
                "ACCESS_TOKEN_KEY", ""));
        map.put("product_type", "9");
        map.put("cmd", "4");
        // The sign must be added after every other entry because signParams sees only what the map
        // holds at this point.
        map.put("sign", ((InitApp) activity.getApplication()).signParams(map));
        return map;
    }
}
