/*
 * Dismisses the shared dialog and opens the dialer with activity.contactTel filled in; ACTION_DIAL
 * only prefills the number and never places the call.
 */
package com.ixrelor.nonferrous.activity.sms;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

class DialClickListener implements View.OnClickListener
{

    final SmsMainActivity activity;

    DialClickListener(SmsMainActivity smsMainActivity)
    {
        activity = smsMainActivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.dialog.dismiss();
        // A null or empty contactTel is overwritten in the activity with a fixed fallback number,
        // so later clicks and other readers see that value.
        if (TextUtils.isEmpty(activity.contactTel))
        {
            activity.contactTel = "4000000000";
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.contactTel));
        activity.startActivity(intent);
    }
}
