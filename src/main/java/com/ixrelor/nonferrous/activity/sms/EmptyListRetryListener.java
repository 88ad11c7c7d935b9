/*
 * Listener that SmsListResponseListener passes to showErrorLayout with layout 4; it keeps its
 * owner, and its onClick body is empty.
 */
package com.ixrelor.nonferrous.activity.sms;

import android.view.View;

class EmptyListRetryListener implements View.OnClickListener
{
    final SmsListResponseListener owner;

    EmptyListRetryListener(SmsListResponseListener smsListResponseListener) {
        owner = smsListResponseListener;
    }

    @Override
    public void onClick(View v)
    {
    }
}
