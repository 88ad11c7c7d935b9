/*
 * Click handler that reaches its activity through the parent response listener, clears the stored
 * user data and then finishes that activity.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.view.View;

import com.meltalia.integral.mymodule.app2.util.PreferencesUtils;

class ExchangeInfoCloseClickListener implements View.OnClickListener {

    private final ExchangeInfoResponseListener parent;

    ExchangeInfoCloseClickListener(ExchangeInfoResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        PreferencesUtils.clearUserData(parent.activity);
        parent.activity.finish();
    }
}
