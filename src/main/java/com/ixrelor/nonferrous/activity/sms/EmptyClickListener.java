/*
 * Listener that SmsListErrorListener passes to showErrorLayout with layout 4; it keeps its owner,
 * and its onClick body is empty.
 */
package com.ixrelor.nonferrous.activity.sms;

import android.view.View;

class EmptyClickListener implements View.OnClickListener
{
    final SmsListErrorListener owner;

    EmptyClickListener(SmsListErrorListener smsListErrorListener) {
        owner = smsListErrorListener;
    }

    @Override
    public void onClick(View v)
    {
    }
}
