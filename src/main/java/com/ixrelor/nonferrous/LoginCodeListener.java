/*
 * Parses a login-status response as JSON and acts on its "code" field. Code "0" stores the whole
 * raw response string in user preferences. Codes "1011" or "1012" show a confirm dialog with the
 * server's "msg" text, whose buttons either start a fresh login or just clear the cached user. A
 * missing code, any other code or unparseable text changes nothing, and parse errors are printed
 * and swallowed.
 */
package com.ixrelor.nonferrous;

import org.json.JSONObject;

import com.ixrelor.nonferrous.util.PrefsUtils;

class LoginCodeListener implements com.android.volley.Response.Listener<String> {
    final MainActivity activity;

    LoginCodeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject loginObj = new JSONObject(response);
            if (loginObj.has("code")) { // 用户登录信息
                // The codes are compared as strings, so a numeric JSON value is read through
                // getString; a missing "msg" in the second branch throws and lands in the catch.
                if ("0".equalsIgnoreCase(loginObj.getString("code"))) {
                    PrefsUtils.putString2(activity, "USER_PRIVATE_DATA",
                            "USER_PERMISSION_KEY3", response);
                } else if ("1011".equalsIgnoreCase(loginObj.getString("code")) ||
                        "1012".equalsIgnoreCase(loginObj.getString("code"))) {
                    InitApp.showConfirmDialogOnDismiss(activity,
                            loginObj.getString("msg"),
                            "重新登录", "取消", new ReloginDialogListener(this),
                            new ClearCacheDialogListener(this), null);
                }
            }
        } catch (Exception je) {
            je.printStackTrace();
        }
    }
}
