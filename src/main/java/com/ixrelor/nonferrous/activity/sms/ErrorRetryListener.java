package com.ixrelor.nonferrous.activity.sms;

import android.text.TextUtils;
import android.view.View;

/**
 * Retry after a timeout. It reloads the first page with the failed request's keyword and adds the
 * category only once filterMode is non-zero.
 */
class ErrorRetryListener implements View.OnClickListener
{
    final SmsListErrorListener owner;

    ErrorRetryListener(SmsListErrorListener smsListErrorListener) {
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
