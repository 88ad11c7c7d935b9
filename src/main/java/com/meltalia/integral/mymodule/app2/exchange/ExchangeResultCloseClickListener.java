/*
 * Click handler that reaches its activity through the parent crash response listener, clears the
 * stored user data and finishes that activity.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.view.View;

import com.meltalia.integral.mymodule.app2.util.PreferencesUtils;

class ExchangeResultCloseClickListener implements View.OnClickListener {

    private final ExchangeCrashResponseListener parent;

    ExchangeResultCloseClickListener(ExchangeCrashResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        PreferencesUtils.clearUserData(parent.activity);
        parent.activity.finish();
    }
}
