/*
 * Volley string request for the cash exchange. Its form parameters are built only when Volley asks
 * for them, from the stored user session and the activity's gift fields, and are then signed.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import java.util.HashMap;
import java.util.Map;

import com.meltalia.integral.mymodule.app2.util.Constants;
import com.meltalia.integral.mymodule.app2.util.PreferencesUtils;
import com.meltalia.integral.mymodule.app2.util.SignUtils;

final class ExchangeCrashRequest extends com.android.volley.toolbox.StringRequest {

    private final ExchangeCrashActivity activity;

    ExchangeCrashRequest(ExchangeCrashActivity activity, int method, String url,
                                com.android.volley.Response.Listener<String> responseListener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();

        // Missing preference entries become empty strings, so every key is always present in the
        // map.
        String userId = PreferencesUtils.getString3(activity, "USER_PRIVATE_DATA", "USER_ID_KEY", "");
        String userName = PreferencesUtils.getString3(activity, "USER_PRIVATE_DATA", "USER_NAME_KEY", "");
        String token = PreferencesUtils.getString3(activity, "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", "");
        params.put("product_type", Constants.APP_ID);
        params.put("user_id", userId);
        params.put("user_name", userName);
        params.put("access_token", token);
        params.put("gift_id", activity.giftId);
        params.put("gift_type", activity.giftType);

        // The sign is computed over the six fields before it is added, so it never covers itself;
        // any field added after this line would be sent unsigned.
        String sign = SignUtils.sign(params);
        params.put("sign", sign);

        return params;
    }
}
