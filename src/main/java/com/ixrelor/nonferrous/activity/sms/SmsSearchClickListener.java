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
        // Unlike refresh, this always sends the category, since the search is being run now.
        if (!TextUtils.isEmpty(activity.keyword)) {
            activity.loadSmsList(null, activity.keyword, activity.category);
        }else{
            activity.loadSmsList(null, null, activity.category);
        }
        // Marks that a search has run, so later refreshes and page loads keep the category.
        if (activity.searchState == 0)
        {
            activity.searchState = 1;
        }
        activity.toggleSearchBar();
    }
}
