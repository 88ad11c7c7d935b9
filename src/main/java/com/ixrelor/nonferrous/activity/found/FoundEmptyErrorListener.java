package com.ixrelor.nonferrous.activity.found;

import com.a.a.t;
import com.a.a.y;

/**
 * Ignores every error, with no view change and no retry.
 */
class FoundEmptyErrorListener implements t.a_2 {
    final FoundAndOrderActivity activity;

    FoundEmptyErrorListener(FoundAndOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(y paramVolleyError) {
    }
}
