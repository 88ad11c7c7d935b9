package com.ixrelor.nonferrous.activity.sms;

/**
 * Runnable for posting to a handler; it only calls ptrFrame.a(false).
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
        activity.ptrFrame.a(false);
    }
}
