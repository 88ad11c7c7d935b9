/*
 * Volley string request that sends the edited entry id, its business-circle ids, the stored user
 * id and access token, fixed product and device types, and a signature over all of them.
 */
package com.ixrelor.nonferrous.shangquan;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

class PublishRequest2 extends com.android.volley.toolbox.StringRequest {

    final ShangxunPublishActivity activity;

    PublishRequest2(ShangxunPublishActivity activity, int method, String url, com.android.volley.Response.Listener<String>
            listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mid", activity.editId);
        params.put("dids", activity.didsExtra);
        // Both values come from the USER_PRIVATE_DATA preferences and fall back to an empty string
        // when absent.
        params.put("uid", PrefsUtils.getString2(activity,
                "USER_PRIVATE_DATA", "USER_ID_KEY", ""));
        params.put("accesstoken", PrefsUtils.getString2(activity,
                "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", ""));
        params.put("producttype", "9");
        params.put("devicetype", "0");
        // Sign is computed last, so the map it signs already holds the six other entries.
        params.put("sign", ((InitApp) activity.getApplication()
                ).signParamsWithKeyD(params));
        return params;
    }
}
