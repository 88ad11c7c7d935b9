package com.ixrelor.nonferrous.activity.search;

import android.util.Log;

class ErrorLogListener implements com.a.a.t.a_2{
final SearchDetailActivity activity;
    ErrorLogListener(SearchDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void a(com.a.a.y error) {
        // Log.e rejects a null message, hence the check.
        if (error.getMessage() != null)
            Log.e(getClass().getSimpleName(), error.getMessage());
    }
}
