/*
 * Builds the signed POST fields that ask the server for the logged-in user's personal data, using
 * the user id and access token saved in preferences.
 */
package com.ixrelor.nonferrous.activity.account;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

class PersonalInfoRequest extends com.android.volley.toolbox.StringRequest {
    final PersonalActivity activity;

    PersonalInfoRequest(PersonalActivity activity, int method, String url,
            com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // A missing saved id or token is sent as an empty string rather than left out.
        params.put("user_id", PrefsUtils.getString2(activity,
                "USER_PRIVATE_DATA",
                "USER_ID_KEY", ""));
        params.put("access_token", PrefsUtils.getString2(activity,
                "USER_PRIVATE_DATA",
                "ACCESS_TOKEN_KEY", ""));
        params.put("product_type", "9");
        params.put("cmd", "4");
        // Signing happens after all four fields are in place, so the signature covers each of
        // them.
        params.put("sign", ((InitApp) activity.getApplication())
                .signParams(params));
        return params;
    }
}
