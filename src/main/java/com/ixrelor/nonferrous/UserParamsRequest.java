package com.ixrelor.nonferrous;

import java.util.HashMap;
import java.util.Map;

import com.ixrelor.nonferrous.util.PrefsUtils;

/**
 * The sign is computed after the four fields and covers only those entries.
 */
class UserParamsRequest extends com.a.a.a.aa {
    final MainActivity activity;

    UserParamsRequest(MainActivity activity, int method, String url, com.a.a.t.b_2<String> listener,
            com.a.a.t.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> r() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", PrefsUtils.getString2(activity, "USER_PRIVATE_DATA",
                "USER_ID_KEY", ""));
        map.put("access_token", PrefsUtils.getString2(activity, "USER_PRIVATE_DATA",
                "ACCESS_TOKEN_KEY", ""));
        // product_type and cmd are fixed values, sent as strings.
        map.put("product_type", "9");
        map.put("cmd", "4");
        // Must stay last so the sign covers every other entry.
        map.put("sign", ((InitApp) activity.getApplication()).signParams(map));
        return map;
    }
}
