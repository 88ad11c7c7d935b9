/*
 * Runs a search with currentDate as the category and subIds as the keyword when it is set, then
 * sets filterMode to 1. From then on, refresh, load-more and retries also send the category.
 * Finally it closes the popups.
 */
package com.ixrelor.nonferrous.activity.sms;

import android.text.TextUtils;
import android.view.View;

class SmsSearchClickListener implements View.OnClickListener
{

    final SmsMainActivity activity;

    SmsSearchClickListener(SmsMainActivity smsMainActivity)
    {
        activity = smsMainActivity;
    }

    @Override
    public void onClick(View v)
    {
        if (!TextUtils.isEmpty(activity.subIds)) {
            activity.loadList(null, activity.subIds, activity.currentDate);
        }else{
            activity.loadList(null, null, activity.currentDate);
        }
        if (activity.filterMode == 0)
        {
            activity.filterMode = 1;
        }
        activity.dismissPopups();
    }
}
