/*
 * Reloads the page through FoundFragment.refreshPage whenever a local broadcast reaches it; the
 * fragment registers it for the FOUND_REFRESH action.
 */
package com.ixrelor.nonferrous.found.web;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FoundRefreshReceiver extends BroadcastReceiver {

    final FoundFragment fragment;

    FoundRefreshReceiver(FoundFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.refreshPage();
    }
}
