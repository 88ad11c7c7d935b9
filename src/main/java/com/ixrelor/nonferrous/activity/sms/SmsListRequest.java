/*
 * Volley StringRequest for one SMS class, carrying classId and oid in its form body. getParams
 * adds a fixed product type, the stored user id and access token, classId and oid, and then a sign
 * computed by InitApp.signParams.
 */
package com.ixrelor.nonferrous.activity.sms;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

class SmsListRequest extends StringRequest
{

    final SmsMainActivity activity;
    final int classId;
    final String oid;

    SmsListRequest(SmsMainActivity smsMainActivity, int method, String url,
            Listener<String> listener, ErrorListener errorListener, int classId, String oid)
    {
        super(method, url, listener, errorListener);
        activity = smsMainActivity;
        this.classId = classId;
        this.oid = oid;
    }

    @Override
    protected Map<String, String> getParams()
    {
        Map<String, String> param = new HashMap<String, String>();
        InitApp initApp = (InitApp) activity.getApplication();
        param.put("product_type", "9");
        param.put("user_id", PrefsUtils.getString(activity, "USER_PRIVATE_DATA",
                "USER_ID_KEY", ""));
        param.put("access_token", PrefsUtils.getString(activity, "USER_PRIVATE_DATA",
                "ACCESS_TOKEN_KEY", ""));
        param.put("class_id", classId + "");
        param.put("oid", oid);
        // sign must be added last: signParams sees every field put before it, and a field added
        // after this line would not be part of the value it computed.
        param.put("sign", ((InitApp) activity.getApplication()).signParams(param));
        return param;
    }
}
