/*
 * Re-login button handler for the record list's session-expired dialog. It sends the local login
 * broadcast, clears the stored user data and finishes the record activity.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.content.Intent;
import android.view.View;

import com.meltalia.integral.mymodule.app2.util.PreferencesUtils;

class ExchangeRecordReloginClickListener implements View.OnClickListener {

    private final ExchangeRecordResponseListener parent;

    ExchangeRecordReloginClickListener(ExchangeRecordResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // The activity comes from the parent response listener, whose activity field is
        // package-visible for this use.
        Intent intent = new Intent("com.meltalia.integral.login");
        android.support.v4.content.LocalBroadcastManager.getInstance(parent.activity).sendBroadcast(intent);
        PreferencesUtils.clearUserData(parent.activity);
        parent.activity.finish();
    }
}
