/*
 * Retry action for the no-connection layout that SmsListErrorListener shows. It reloads the first
 * page with the keyword and category stored in that owner from the failed request. The keyword is
 * sent only when non-empty, and the category only when the activity's filterMode is non-zero.
 */
package com.ixrelor.nonferrous.activity.sms;

import android.text.TextUtils;
import android.view.View;

class NetworkRetryListener implements View.OnClickListener
{
    final SmsListErrorListener owner;

    NetworkRetryListener(SmsListErrorListener smsListErrorListener) {
        owner = smsListErrorListener;
    }

    @Override
    public void onClick(View v)
    {
        if (!TextUtils.isEmpty(owner.keyword)) {
            if (owner.activity.filterMode == 0)
            {
                owner.activity.loadList(null, owner.keyword, null);
            }
            else
            {
                owner.activity.loadList(null, owner.keyword, owner.category);
            }
        } else {
           if (owner.activity.filterMode == 0)
            {
                owner.activity.loadList(null, null, null);
            }
            else
            {
            	owner.activity.loadList(null, null, owner.category);
            }
        }
    }
}
