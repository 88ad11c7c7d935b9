package com.ixrelor.nonferrous.activity.news;

import com.a.a.a.aa;
import com.a.a.t.a_2;
import com.a.a.t.b_2;
import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Collect request. setValue is sent as set_value, and the request is signed with the stored user
 * credentials.
 */
class DetailCollectRequest extends aa {
    final DetailActivity activity;
    final String setValue;

    DetailCollectRequest(DetailActivity activity, int method, String url, b_2<String> listener,
                                a_2 errorListener, String setValue) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.setValue = setValue;
    }

    // Request parameters, signed by the application
    @Override
    protected Map<String, String> r() {
        Map<String, String> params = new HashMap<>();
        params.put("product_type", "9");
        params.put("user_id", PrefsUtils.getString2(this.activity, "USER_PRIVATE_DATA", "USER_ID_KEY", ""));
        params.put("newskey", this.activity.newsKey);
        params.put("set_value", this.setValue);
        params.put("info_type", "6");
        params.put("access_token", PrefsUtils.getString2(this.activity, "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", ""));
        InitApp app = (InitApp) this.activity.getApplication();
        String sign = app.signParams(params);
        // Must come after every other parameter so all of them are signed.
        params.put("sign", sign);
        return params;
    }
}
