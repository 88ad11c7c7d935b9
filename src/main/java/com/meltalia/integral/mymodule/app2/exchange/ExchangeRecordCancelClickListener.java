/*
 * Cancel handler that the record response listener passes to its session-expired dialog. It clears
 * the stored user data and finishes the record activity.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.view.View;

import com.meltalia.integral.mymodule.app2.util.PreferencesUtils;

class ExchangeRecordCancelClickListener implements View.OnClickListener {

    private final ExchangeRecordResponseListener parent;

    ExchangeRecordCancelClickListener(ExchangeRecordResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        PreferencesUtils.clearUserData(parent.activity);
        parent.activity.finish();
    }
}
