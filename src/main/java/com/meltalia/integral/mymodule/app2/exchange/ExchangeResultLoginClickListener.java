/*
 * Click handler that works through the parent crash response listener's activity: it sends the
 * local login broadcast, clears the stored user data and finishes the activity.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.content.Intent;
import android.view.View;

import com.meltalia.integral.mymodule.app2.util.PreferencesUtils;

class ExchangeResultLoginClickListener implements View.OnClickListener {

    private final ExchangeCrashResponseListener parent;

    ExchangeResultLoginClickListener(ExchangeCrashResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("com.meltalia.integral.login");
        android.support.v4.content.LocalBroadcastManager.getInstance(parent.activity).sendBroadcast(intent);
        // The order is broadcast, then clear, then finish, the same as in the other login
        // handlers.
        PreferencesUtils.clearUserData(parent.activity);
        parent.activity.finish();
    }
}
