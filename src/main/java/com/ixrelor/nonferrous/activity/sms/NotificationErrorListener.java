package com.ixrelor.nonferrous.activity.sms;

import android.view.View;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.ixrelor.nonferrous.R;

/**
 * On any network error, the detail is hidden, the error view is shown, and the screen closes with
 * the slide-out animation. The promptView text is not changed.
 */
class NotificationErrorListener implements ErrorListener
{

    final NotificationSMSActivity activity;

    NotificationErrorListener(NotificationSMSActivity notificationSMSActivity)
    {
        activity = notificationSMSActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        activity.scrollView.setVisibility(View.GONE);

        activity.promptView.setVisibility(View.VISIBLE);

        activity.finish();
        activity.overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
    }
}
