package com.ixrelor.nonferrous.activity.sms;

/**
 * Runnable for posting to a handler; it only calls refreshLayout.autoRefresh(false).
 */
class DelayedRefreshRunnable implements Runnable
{

    final SmsMainActivity activity;

    DelayedRefreshRunnable(SmsMainActivity smsMainActivity)
    {
        activity = smsMainActivity;
    }

    @Override
    public void run()
    {
        activity.refreshLayout.autoRefresh(false);
    }
}
