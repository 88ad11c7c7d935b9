/*
 * Builds the POST fields for a feedback submission from IdeaBackActivity's inputs, the app-wide
 * device data and the stored user name, and signs them through InitApp.signParams.
 */
package com.ixrelor.nonferrous.activity.account;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.PriorityRequest;
import com.ixrelor.nonferrous.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

class IdeaBackRequest extends PriorityRequest {
    final IdeaBackActivity activity;

    IdeaBackRequest(IdeaBackActivity activity, int method, String url,
                    com.android.volley.Response.Listener<String> listener,
                    com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("product_type", "9");
        params.put("device_type", "0");
        // The real name is sent only when the trimmed input is non-blank, and the phone number
        // below follows the same rule, so the server may receive neither field.
        if (!activity.usernameEdit.getText().toString().trim().equals("") && activity.usernameEdit.getText().toString().trim().length() != 0)
            params.put("real_name", activity.usernameEdit.getText().toString().trim());
        if (!activity.phoneEdit.getText().toString().trim().equals("") && activity.phoneEdit.getText().toString().trim().length() != 0)
            params.put("telephone", activity.phoneEdit.getText().toString().trim());
        params.put("device_token", InitApp.deviceToken);
        params.put("version", InitApp.versionName);
        // The stored user name is added only when one was saved, so a user who is not logged in
        // sends feedback without it.
        if (!PrefsUtils.getString2(activity, "USER_PRIVATE_DATA",
                "USER_NAME_KEY", "").equals("")) {
            params.put("user_name", PrefsUtils.getString2(activity, "USER_PRIVATE_DATA",
                    "USER_NAME_KEY", ""));
        }
        // The signature covers only the fields put so far. The suggestion is added after signing,
        // so moving the sign line below it would change what is signed.
        params.put("sign", ((InitApp) activity.getApplication()).signParams(params));
        params.put("suggestion", activity.contentEdit.getText().toString().trim());
        return params;
    }
}
