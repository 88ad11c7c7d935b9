package com.ixrelor.nonferrous.shangquan;

import com.ixrelor.nonferrous.InitApp;

import java.util.HashMap;
import java.util.Map;

class MidInfoRequest extends com.a.a.a.aa {

    final ShangxunPublishActivity activity;
    final String mid;

    MidInfoRequest(ShangxunPublishActivity activity, int method, String url, com.a.a.t.b_2
            listener, com.a.a.t.a_2 errorListener, String mid) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.mid = mid;
    }

    /**
     * These are the form parameters for fetching the entry with this mid.
     */
    @Override
    protected Map<String, String> r() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mid", mid);
        params.put("did", "0");
        params.put("type", "1");
        params.put("producttype", "9");
        // sign is put last, since signParamsWithKeyD gets the map holding the other four entries.
        // A parameter added after this call is not in that map.
        params.put("sign", ((InitApp) activity.getApplication()
                ).signParamsWithKeyD(params));
        return params;
    }
}
