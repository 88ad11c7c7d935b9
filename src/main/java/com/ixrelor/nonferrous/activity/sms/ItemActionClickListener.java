/*
 * Asks the activity to collect one SMS, passing the row position and oid fixed when the listener
 * was built.
 */
package com.ixrelor.nonferrous.activity.sms;

import android.view.View;

class ItemActionClickListener implements View.OnClickListener
{

    final SmsMainActivity activity;
    final int position;
    final String oid;

    ItemActionClickListener(SmsMainActivity activity, int position, String oid)
    {
        this.activity = activity;
        this.position = position;
        this.oid = oid;
    }

    @Override
    public void onClick(View v)
    {
        activity.collectSms(position, oid);
    }
}
