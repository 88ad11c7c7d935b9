package com.ixrelor.nonferrous.activity.web;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据请求，不带额外参数
 */
class MetalExploreRequest extends com.a.a.a.aa {
    private final MetalExploreActivity activity;

    MetalExploreRequest(MetalExploreActivity activity, int httpMethod, String url, com.a.a.t.b_2<String> stringListener, com.a.a.t.a_2 errorListener) {
        super(httpMethod, url, stringListener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> r() {
        Map<String, String> params = new HashMap<String, String>();
        return params;
    }
}
