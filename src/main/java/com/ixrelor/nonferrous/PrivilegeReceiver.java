/*
 * Broadcast receiver that posts empty message 1 to the activity's handler, so the login check and
 * screen choice run on the handler's thread.
 */
package com.ixrelor.nonferrous;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PrivilegeReceiver extends BroadcastReceiver{
    final MainActivity activity;

    PrivilegeReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.handler.sendEmptyMessage(1);
    }
}
