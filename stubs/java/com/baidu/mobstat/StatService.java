// Stand-in for the Baidu Mobile Statistics SDK (com.baidu.mobstat), which no registry serves.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

/** Page and event statistics: the stand-in only logs them; nothing is sent anywhere. */
public class StatService {

    private static final String TAG = "StatService";

    public static void onPageStart(Context context, String pageName) {
        Log.d(TAG, "page start: " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Log.d(TAG, "page end: " + pageName);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, "event " + eventId + ": " + label);
    }
}
