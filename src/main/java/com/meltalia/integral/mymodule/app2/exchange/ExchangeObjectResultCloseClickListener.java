/*
 * Click handler for the object result screen that clears the stored user data and then finishes
 * the activity, ending that screen.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.view.View;

import com.meltalia.integral.mymodule.app2.util.PreferencesUtils;

final class ExchangeObjectResultCloseClickListener implements View.OnClickListener {

    private final ExchangeObjectResultActivity activity;

    ExchangeObjectResultCloseClickListener(ExchangeObjectResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PreferencesUtils.clearUserData(activity);
        activity.finish();
    }
}
