/*
 * Click handler that sends the local login broadcast, clears the stored user data and finishes the
 * activity, handing control to whatever receiver handles the login action.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.content.Intent;
import android.view.View;

import com.meltalia.integral.mymodule.app2.util.PreferencesUtils;

class ExchangeCrashLoginClickListener implements View.OnClickListener {

    private final ExchangeCrashActivity activity;

    ExchangeCrashLoginClickListener(ExchangeCrashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Local broadcasts reach only receivers registered with LocalBroadcastManager inside this
        // app's process.
        Intent intent = new Intent("com.meltalia.integral.login");
        android.support.v4.content.LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        PreferencesUtils.clearUserData(activity);
        activity.finish();
    }
}
