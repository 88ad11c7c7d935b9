/*
 * Click handler for the cash result screen that clears the stored user data and then finishes that
 * activity, closing the screen.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.view.View;

import com.meltalia.integral.mymodule.app2.util.PreferencesUtils;

class ExchangeCrashResultCloseClickListener implements View.OnClickListener {

    private final ExchangeCrashResultActivity activity;

    ExchangeCrashResultCloseClickListener(ExchangeCrashResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PreferencesUtils.clearUserData(activity);
        activity.finish();
    }
}
