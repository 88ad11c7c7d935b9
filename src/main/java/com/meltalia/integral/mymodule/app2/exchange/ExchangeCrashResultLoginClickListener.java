/*
 * Click handler on the cash result screen that sends the local login broadcast, clears the stored
 * user data and finishes the activity.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.content.Intent;
import android.view.View;

import com.meltalia.integral.mymodule.app2.util.PreferencesUtils;

class ExchangeCrashResultLoginClickListener implements View.OnClickListener {

    private final ExchangeCrashResultActivity activity;

    ExchangeCrashResultLoginClickListener(ExchangeCrashResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("com.meltalia.integral.login");
        android.support.v4.content.LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        // User data is cleared after the broadcast is sent and before the screen closes.
        PreferencesUtils.clearUserData(activity);
        activity.finish();
    }
}
