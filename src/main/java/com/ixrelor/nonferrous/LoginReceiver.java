/*
 * Broadcast receiver that posts empty message 0 to the activity's handler; the intent's action and
 * extras are not read, so every delivered broadcast triggers it.
 */
package com.ixrelor.nonferrous;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginReceiver extends BroadcastReceiver{
    final MainActivity activity;

    LoginReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.handler.sendEmptyMessage(0);
    }
}
