/*
 * Click handler that wipes the stored user data and then finishes the activity, so the screen
 * closes with no session data left behind.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.view.View;

import com.meltalia.integral.mymodule.app2.util.PreferencesUtils;

class ExchangeCrashCloseClickListener implements View.OnClickListener {

    private final ExchangeCrashActivity activity;

    ExchangeCrashCloseClickListener(ExchangeCrashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PreferencesUtils.clearUserData(activity);
        activity.finish();
    }
}
