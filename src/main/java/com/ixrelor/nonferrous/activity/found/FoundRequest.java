package com.ixrelor.nonferrous.activity.found;

import com.a.a.a.aa;
import com.a.a.t;

import java.util.HashMap;
import java.util.Map;

/**
 * Passes the method, URL and both listeners unchanged to the superclass.
 */
class FoundRequest extends aa {
    final FoundAndOrderActivity activity;

    FoundRequest(FoundAndOrderActivity activity, int method, String url,
                 t.b_2 listener, t.a_2 errorListener) {
        super(method,url,listener,errorListener);
        this.activity = activity;
    }

    /**
     * Returns a new empty map on every call, so no parameters are added.
     */
    @Override
    protected Map<String, String> r() {
        Map<String, String> params = new HashMap<>();
        return params;
    }
}
