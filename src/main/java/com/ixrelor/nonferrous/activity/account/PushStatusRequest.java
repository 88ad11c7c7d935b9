/*
 * Signed request that sends a new do-not-disturb status for the current user. It is built like the
 * push info request, but with a status field in place of info_type.
 */
package com.ixrelor.nonferrous.activity.account;

import com.android.volley.Response;
import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.PriorityRequest;
import com.ixrelor.nonferrous.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

class PushStatusRequest extends PriorityRequest {
    final PushSettingActivity activity;
    /**
     * Value sent as the status form field.
     */
    final String status;

    PushStatusRequest(PushSettingActivity activity, int method, String url,
            Response.Listener<String> listener, Response.ErrorListener errorListener, String status) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.status = status;
    }

    /**
     * Volley calls getParams when it builds the form body, so the user id and token are read at
     * send time.
     */
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("product_type", "9");
        params.put("user_id", PrefsUtils.getString2(this.activity,
                "USER_PRIVATE_DATA", "USER_ID_KEY", ""));
        params.put("status", this.status);
        params.put("access_token",
                PrefsUtils.getString2(this.activity,
                        "USER_PRIVATE_DATA",
                        "ACCESS_TOKEN_KEY", ""));
        // The signature covers product_type, user_id, status and access_token before sign is
        // added; preferences that are absent are sent as empty strings.
        String params_sign = ((InitApp) this.activity.getApplication())
                .signParams(params);
        params.put("sign", params_sign);
        return params;
    }
}
