/*
 * Handles the server's reply to the permissions request. Code "0" saves the raw reply in
 * preferences and then calls parsePermissions. Codes "1011" and "1012" ask the user to log in
 * again or give up. Any other code shows a retryable error layout. A reply without a "code" key
 * changes nothing, and any parse or other exception is only printed.
 */
package com.ixrelor.nonferrous.activity.account;

import android.view.View;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.util.PrefsUtils;

import org.json.JSONObject;

class PersonalLoginListener implements com.android.volley.Response.Listener<String> {
    final PersonalActivity activity;

    PersonalLoginListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        JSONObject mJSONObjects = null;
        try {
            mJSONObjects = new JSONObject(response);
            if (mJSONObjects.has("code")) {
                if ("0".equalsIgnoreCase(mJSONObjects
                        .getString("code"))) {
                    // response数据
                    PrefsUtils.putString2(activity, "USER_PRIVATE_DATA",
                            "USER_PERMISSION_KEY3",
                            response);
                    // The reply is saved before this call, so the order of these two steps must
                    // stay as it is.
                    activity.parsePermissions();
                } else if ("1011"
                        .equalsIgnoreCase(mJSONObjects.getString("code"))
                        || "1012"
                        .equalsIgnoreCase(mJSONObjects.getString("code"))) {
                    // The dialog shows the server's "msg" text. Its confirm button goes to
                    // ReLoginDialogListener and its cancel button to LogoutCancelDialogListener.
                    InitApp.showConfirmDialogOnDismiss(activity,
                            mJSONObjects.getString("msg"), "重新登录", "取消",
                            new ReLoginDialogListener(this),
                            new LogoutCancelDialogListener(this), null);
                } else {
                    activity.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
                    activity.showErrorLayout(activity.findViewById(R.id.errorContainer),
                            new PersonalErrorRetryListener(this), 0);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
