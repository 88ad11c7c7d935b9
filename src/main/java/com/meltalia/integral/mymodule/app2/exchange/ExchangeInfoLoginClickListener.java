/*
 * Click handler that works through the parent response listener's activity: it sends the local
 * login broadcast, clears the stored user data and finishes that activity.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.content.Intent;
import android.view.View;

import com.meltalia.integral.mymodule.app2.util.PreferencesUtils;

class ExchangeInfoLoginClickListener implements View.OnClickListener {

    private final ExchangeInfoResponseListener parent;

    ExchangeInfoLoginClickListener(ExchangeInfoResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // The broadcast uses the parent's activity as its context and is delivered only inside
        // this app's process.
        Intent intent = new Intent("com.meltalia.integral.login");
        android.support.v4.content.LocalBroadcastManager.getInstance(parent.activity).sendBroadcast(intent);
        PreferencesUtils.clearUserData(parent.activity);
        parent.activity.finish();
    }
}
