/*
 * Click handler on the object result screen that sends the local login broadcast, wipes the stored
 * user data and closes the activity.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.content.Intent;
import android.view.View;

import com.meltalia.integral.mymodule.app2.util.PreferencesUtils;

final class ExchangeObjectResultLoginClickListener implements View.OnClickListener {

    private final ExchangeObjectResultActivity activity;

    ExchangeObjectResultLoginClickListener(ExchangeObjectResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The intent carries only the action string and no extras for the receiver.
        Intent intent = new Intent("com.meltalia.integral.login");
        android.support.v4.content.LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        PreferencesUtils.clearUserData(activity);
        activity.finish();
    }
}
