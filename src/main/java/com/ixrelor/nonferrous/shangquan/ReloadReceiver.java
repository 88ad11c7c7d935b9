/*
 * Broadcast receiver that reloads the web screen on any intent it gets, without reading the
 * intent's contents.
 */
package com.ixrelor.nonferrous.shangquan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ReloadReceiver extends BroadcastReceiver {

    final ShangQuanActivity activity;

    ReloadReceiver(ShangQuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With a saved pagePath, that page loads with the query template; without one, goIndex
        // loads with no query.
        if (activity.pagePath != null) {
            activity.loadPage("http://portal.example/" +
                    activity.pagePath +
                    "?userid=%s&devicetype=%s&producttype=%s&Access_Token=%s&sign=%s");
        } else {
            activity.loadPage("http://portal.example/goIndex");
        }
    }
}
