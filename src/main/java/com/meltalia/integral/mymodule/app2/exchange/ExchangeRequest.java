/*
 * Builds the exchange POST for ExchangeInfoActivity. Volley sends the map returned by getParams as
 * the form body. The map holds the user fields from preferences, the activity's giftId and
 * giftType, and a sign over all of them.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import java.util.HashMap;
import java.util.Map;

import com.meltalia.integral.mymodule.app2.util.Constants;
import com.meltalia.integral.mymodule.app2.util.PreferencesUtils;
import com.meltalia.integral.mymodule.app2.util.SignUtils;

/**
 * The exchange POST of an info/service gift: the user, the gift and their sign as form fields.
 */
final class ExchangeRequest extends com.android.volley.toolbox.StringRequest {
    private final ExchangeInfoActivity activity;

    ExchangeRequest(ExchangeInfoActivity activity, int method, String url,
                    com.android.volley.Response.Listener<String> responseListener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    /**
     * Built each time Volley asks for the body, so the gift fields are read from the activity at
     * that moment, not at construction.
     */
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("product_type", Constants.APP_ID);
        params.put("user_id", PreferencesUtils.getString3(activity, "USER_PRIVATE_DATA", "USER_ID_KEY", ""));
        params.put("user_name", PreferencesUtils.getString3(activity, "USER_PRIVATE_DATA", "USER_NAME_KEY", ""));
        params.put("access_token", PreferencesUtils.getString3(activity, "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", ""));
        params.put("gift_id", activity.giftId);
        params.put("gift_type", activity.giftType);
        // Put last, so the sign covers the six fields before it but not itself.
        params.put("sign", SignUtils.sign(params));
        return params;
    }
}
