/*
 * Closes the activity's shared dialog with dismiss rather than cancel, so no cancel listener is
 * invoked.
 */
package com.ixrelor.nonferrous.activity.sms;

import android.view.View;

class DismissClickListener implements View.OnClickListener
{

    final SmsMainActivity activity;

    DismissClickListener(SmsMainActivity smsMainActivity)
    {
        activity = smsMainActivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.dialog.dismiss();
    }
}
