/*
 * Sends an intent whose action is the given string through LocalBroadcastManager, so only
 * receivers registered inside this app get it.
 */
package com.meltalia.integral.mymodule.app2.util;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public class IntentUtils {

    //发送Local广播
    public static void sendLocalBroadcast(Context context, String string) {
        Intent intent = new Intent(string);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

}
