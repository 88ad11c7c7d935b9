package com.ixrelor.nonferrous.activity.web;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the price library entrance after a login ("com.meltalia.news.REFRESH_EXPLORE_VARS"), so
 * the page gets the new user id and token.
 */
class MetalExploreReceiver extends BroadcastReceiver {

    final MetalExploreActivity activity;

    MetalExploreReceiver(MetalExploreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.loadEntranceUrl();
    }
}
