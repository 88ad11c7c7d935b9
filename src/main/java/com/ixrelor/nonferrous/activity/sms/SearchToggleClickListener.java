/*
 * On click, it only calls the activity's dismissPopups; it does not reload the list or change
 * filterMode here.
 */
package com.ixrelor.nonferrous.activity.sms;

import android.view.View;

class SearchToggleClickListener implements View.OnClickListener
{

    final SmsMainActivity activity;

    SearchToggleClickListener(SmsMainActivity smsMainActivity)
    {
        activity = smsMainActivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.dismissPopups();
    }
}
